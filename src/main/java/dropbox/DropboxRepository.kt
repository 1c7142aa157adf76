package dropbox

import auth.DropboxAuthHelper
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata

/** The Dropbox calls the screen makes on an entry outside the view model. */
object DropboxRepository {
    /** Deletes the entry (a folder with all it holds) and answers its metadata. */
    @JvmStatic
    fun delete(entry: Metadata): Metadata = DropboxAuthHelper.client!!.files().deleteV2(entry.pathLower).metadata
}

fun Metadata.isFolder(): Boolean = this is FolderMetadata

/** The entry's Dropbox id ("id:..."). */
val Metadata.entryId: String?
    get() = when (this) {
        is FileMetadata -> id
        is FolderMetadata -> id
        else -> null
    }
