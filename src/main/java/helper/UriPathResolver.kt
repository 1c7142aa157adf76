package helper

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a shared stream: a file Uri's own path, else the media store's DATA column for it.
 */
object UriPathResolver {
    fun getRealPathFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == "file") {
            return uri.path!!
        }
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0)
            }
        }
        return uri.path!!
    }
}
