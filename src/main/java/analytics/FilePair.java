/*
 * Mutable directory and file-name pair that FileCopier joins as new File(dir, name).
 */
package analytics;

public final class FilePair {
    public String dir;
    public String name;

    public FilePair(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }
}
