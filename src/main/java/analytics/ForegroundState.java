/*
 * Foreground status, where each constant carries an integer code: -1, 0 and 1.
 */
package analytics;

public enum ForegroundState {
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(1);

    public int value;

    private ForegroundState(int i) {
        this.value = i;
    }
}
