package files

import java.io.File

/** Names of files shown in the lists, taken from their paths. */
object FileNameHelper {
    @JvmStatic
    fun getFileName(path: String?): String = File(path ?: "").name

    /** The name without its extension: "clip.mp4" gives "clip". */
    @JvmStatic
    fun baseName(name: String?): String {
        val fileName = getFileName(name)
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) fileName.substring(0, dot) else fileName
    }

    @JvmStatic
    fun fullName(path: String?): String = getFileName(path)

    @JvmStatic
    fun shortName(path: String?): String = baseName(path)

    /** Names sort by their letters and digits alone, ignoring case; null when there are none. */
    @JvmStatic
    fun sortKey(name: String): String? = name.filter { it.isLetterOrDigit() }.lowercase().ifEmpty { null }
}
