// Stand-in for the player SDK's string helpers.
package app.whisper.util;

public final class Strings {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
