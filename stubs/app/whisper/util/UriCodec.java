// Stand-in for the player SDK's route-URI codec: tokens are separated by ':', and a ':' or '\'
// inside a value is escaped with a backslash.
package app.whisper.util;

public final class UriCodec {
    /** Returns the raw (still escaped) token from offset up to the next unescaped ':' or the end. */
    public static String nextToken(String uri, int offset) {
        int i = offset;
        while (i < uri.length() && uri.charAt(i) != ':') {
            i += uri.charAt(i) == '\\' ? 2 : 1;
        }
        return uri.substring(offset, Math.min(i, uri.length()));
    }

    public static String escape(String value) {
        return value.replace("\\", "\\\\").replace(":", "\\:");
    }
}
