/*
 * Replaces the file adapter's rows with each list the LiveData emits, then redraws every row.
 */
package click

import androidx.lifecycle.Observer
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity

class FileItemsObserver(private val activity: FileManagerActivity) : Observer<List<FileItem>> {
    override fun onChanged(value: List<FileItem>) {
        activity.fileAdapter.items = value
        activity.fileAdapter.notifyDataSetChanged()
    }
}
