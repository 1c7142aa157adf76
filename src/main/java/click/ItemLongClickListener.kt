/*
 * A long press toggles one row's path in the activity's selection, then updates the toolbar count,
 * the select-all state and that row.
 */
package click

import android.view.View
import com.cloud.filecloudmanager.activity.fileManager.FileListAdapter
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import databinding.ActivityFileManagerBinding

/** In multi-choose mode a long press marks or unmarks any row, a folder too, which Done then expands. */
class ItemLongClickListener(private val holder: FileListAdapter.FileViewHolder, private val item: FileItem) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // If the adapter's listener is not the activity's ItemListener, returning false leaves the
        // press unhandled.
        val activity = (holder.adapter.listener as? FileManagerActivity.ItemListener)?.activity ?: return false
        if (!activity.isMultiChoose || item.isParent || item.isLocked) {
            return false
        }
        // A false from remove means the path was not marked, so it is added instead.
        if (!activity.selectedPaths.remove(item.path)) {
            activity.selectedPaths.add(item.path)
        }
        val selectable = holder.adapter.selectableCount
        (activity.binding as ActivityFileManagerBinding).toolbarSelect.title =
            activity.selectedPaths.size.toString() + "/" + selectable
        // For example, with 3 of 3 selectable rows marked, select-all turns on; unmarking one
        // turns it off.
        activity.setAllSelected(activity.selectedPaths.size == selectable)
        holder.adapter.notifyItemChanged(holder.adapterPosition)
        return true
    }
}
