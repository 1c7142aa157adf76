package q3;

/**
 * Stand-in for the YouTube extractor library's video details (the library is not served): the title (b) and
 * the thumbnail URL (a()).
 */
public class b_2 {
    public final String b;
    private final String thumbnail;

    public b_2(String title, String thumbnail) {
        b = title;
        this.thumbnail = thumbnail;
    }

    public String a() {
        return thumbnail;
    }
}
