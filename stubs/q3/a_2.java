package q3;

/**
 * Stand-in for the YouTube extractor library's stream format (the library is not served): the container
 * extension (b), the video height (c, -1 for audio only) and the audio sample rate (e, 0 when the stream has
 * no sound).
 */
public class a_2 {
    public final int a;
    public final String b;
    public final int c;
    public final int e;

    public a_2(int itag, String ext, int height, int audioRate) {
        a = itag;
        b = ext;
        c = height;
        e = audioRate;
    }
}
