package click

import androidx.lifecycle.Observer
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity

/** Select all marks every row but the parent entry and locked files; its opposite clears the marks. */
class AllSelectedObserver(private val activity: FileManagerActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val adapter = activity.fileAdapter
        activity.selectedPaths.clear()
        if (value) {
            adapter.items.filter { !it.isParent && !it.isLocked }.forEach { activity.selectedPaths.add(it.path) }
        }
        activity.setAllSelected(value)
        adapter.refreshItemsExceptParent()
    }
}
