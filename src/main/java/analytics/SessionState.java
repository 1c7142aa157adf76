/*
 * The two session points passed to session event tracking, start and end.
 */
package analytics;

public enum SessionState {
    SESSION_START,
    SESSION_END;

    private SessionState() {
    }
}
