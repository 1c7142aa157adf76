/*
 * Empty interface declaring no methods; it serves only as a type.
 */
package analytics;

public interface ReportListener {
}
