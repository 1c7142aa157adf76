package q3;

/**
 * Stand-in for the YouTube extractor library's stream (the library is not served): its format (a) and URL (b).
 */
public class d_2 {
    public final a_2 a;
    public final String b;

    public d_2(a_2 format, String url) {
        a = format;
        b = url;
    }
}
