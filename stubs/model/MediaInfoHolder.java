// Stand-in for the player SDK's media info value.
package model;

public class MediaInfoHolder {
    public final String source;
    public final String metadata;
    public final String extra;

    public MediaInfoHolder(String source, String metadata, String extra) {
        this.source = source;
        this.metadata = metadata;
        this.extra = extra;
    }
}
