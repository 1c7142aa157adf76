/*
 * Holds one SessionConfig created with the holder; the field may be reassigned.
 */
package analytics;

public final class SessionHolder {
    public SessionConfig session = new SessionConfig();
}
