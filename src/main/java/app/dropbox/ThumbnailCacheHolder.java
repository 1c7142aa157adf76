/*
 * Static slot for a Picasso instance; null until some code assigns it.
 */
package app.dropbox;

public final class ThumbnailCacheHolder {

    public static com.squareup.picasso.Picasso cache;
}
