package app.model;

import java.util.List;

/**
 * A drive item. path is the item's path under the root ("/Trip/a.mp4"); modified is in epoch
 * milliseconds; file or folder is set by its kind.
 */
public class FileItem {
    public String id;
    public String name;
    public String path;
    public long size;
    public long modified;
    public Facet file;
    public Facet folder;
    public ParentReference parentReference;
    public List<Thumbnail> thumbnails;

    public static class Facet {
        public String mimeType;
        public int childCount;
    }

    public static class ParentReference {
        public String id;
        public String path;

        public static ParentReference of(FileItem folder) {
            ParentReference reference = new ParentReference();
            reference.id = folder != null ? folder.id : "root";
            return reference;
        }
    }

    public static class Thumbnail {
        public Thumbnail preview;
        @com.google.gson.annotations.SerializedName("url")
        public String model;
    }
}
