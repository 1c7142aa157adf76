/*
 * Holds one file's listing fields, read once from a File by the secondary constructor; the
 * no-argument constructor leaves the defaults for callers to set.
 */
package click

import java.io.File

/** One row of the local file list; the parent entry leads one folder up. */
class FileItem() {
    @JvmField var name: String = ""
    @JvmField var path: String = ""
    @JvmField var modified: Long = 0L
    @JvmField var isFolder: Boolean = false
    @JvmField var childCount: Int = 0
    @JvmField var isParent: Boolean = false
    @JvmField var isHidden: Boolean = false
    @JvmField var isLocked: Boolean = false

    constructor(file: File, showHidden: Boolean) : this() {
        name = file.name
        path = file.absolutePath
        modified = file.lastModified()
        isFolder = file.isDirectory
        isHidden = file.isHidden
        isLocked = !file.canRead()
        if (isFolder) {
            // Counts visible children, or all of them when hidden files are shown; listFiles gives
            // null for an unreadable folder, which counts as 0.
            childCount = file.listFiles()?.count { showHidden || !it.isHidden } ?: 0
        }
    }
}
