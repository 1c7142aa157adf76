package app.utils

/**
 * The kind of a file: folder, video, audio, image, excel, powerpoint, word, pdf, html or text, and
 * "" when none fits.
 */
object FileTypeUtils {
    @JvmStatic
    fun getFileType(mimeType: String?): String {
        val mime = mimeType ?: return ""
        return when {
            mime == "application/vnd.google-apps.folder" -> "folder"
            mime.startsWith("video/") -> "video"
            mime.startsWith("audio/") -> "audio"
            mime.startsWith("image/") -> "image"
            mime.contains("spreadsheet") || mime.contains("excel") -> "excel"
            mime.contains("presentation") || mime.contains("powerpoint") -> "powerpoint"
            mime.contains("document") || mime.contains("msword") -> "word"
            mime == "application/pdf" -> "pdf"
            mime == "text/html" -> "html"
            mime.startsWith("text/") -> "text"
            else -> ""
        }
    }

    /** The kind of a file by the extension of its name. */
    @JvmStatic
    fun getMediaType(name: String?): String {
        return when (name?.substringAfterLast('.', "")?.lowercase()) {
            "mp4", "mkv", "avi", "mov", "3gp", "webm", "flv", "wmv", "m4v" -> "video"
            "mp3", "wav", "m4a", "aac", "flac", "ogg", "wma" -> "audio"
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic" -> "image"
            "xls", "xlsx", "csv" -> "excel"
            "ppt", "pptx" -> "powerpoint"
            "doc", "docx", "odt" -> "word"
            "pdf" -> "pdf"
            "html", "htm" -> "html"
            "txt" -> "text"
            else -> ""
        }
    }
}
