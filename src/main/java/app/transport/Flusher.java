/*
 * Single flush operation that may throw f_2.
 */
package app.transport;

import wn.f_2;

public interface Flusher {
	void flush() throws f_2;
}
