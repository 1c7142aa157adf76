/*
 * Supplies a single int count.
 */
package app.transport;

public interface CountSource {
	int getCount();
}
