package fileutils

import android.content.Context
import android.os.Environment
import com.drarirel.casttotv.screenmirroring.R
import java.io.File

/** Finds a cloud file's earlier download in Downloads/<folder_save>. */
object LocalFileFinder {
    /**
     * The path of the local copy named [name], or "" when there is none. A [size] above 0 must
     * match the copy's length; 0 (an exported file, whose size the cloud does not list) matches any.
     */
    @JvmStatic
    fun findLocalFile(context: Context, name: String, size: Long): String {
        val folder = File(
            Environment.getExternalStorageDirectory().toString() + File.separator +
                Environment.DIRECTORY_DOWNLOADS + File.separator + context.getString(R.string.folder_save)
        )
        val file = File(folder, name)
        if (!file.isFile || (size > 0 && file.length() != size)) {
            return ""
        }
        return file.absolutePath
    }
}
