/*
 * Handles taps on list rows, with kind choosing the holder or adapter type of target and the data
 * type of item. Kind 0 drives the file manager. A folder tap navigates and retitles the toolbar. A
 * file tap toggles its path in the activity's selectedPaths, and then the activity's isMultiChoose
 * and isOpenFile flags decide whether the file is opened, returned as the activity result, or
 * counted in the selection toolbar. The other kinds pass the item to a callback held by the media
 * or playlist adapter, and a missing callback ignores the tap.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import adapter.PlaylistAdapter
import databinding.ActivityFileManagerBinding
import click.FileItem
import com.cloud.filecloudmanager.activity.fileManager.FileListAdapter
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import app.media.MediaAdapter
import app.media.model.MediaEntry
import java.io.File

class ItemClickListener @JvmOverloads constructor(
    private val target: Any,
    private val item: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                target as FileListAdapter.FileViewHolder
                item as FileItem
                // Nothing happens when the adapter has no listener. The listener must be a
                // FileManagerActivity.ItemListener, which supplies the activity.
                val listener = target.adapter.listener
                listener?.let {
                    // adapterPosition is read at click time, so it reflects the row's current
                    // place in the list.
                    val position = target.adapterPosition
                    val activity = (it as FileManagerActivity.ItemListener).getActivity()
                    // Folder taps are ignored while isLoading is true. isLoading.value must be
                    // non-null or the !! throws. Locked files and ignored folder taps fall through
                    // with no effect.
                    if (item.isFolder && !activity.viewModel.isLoading.value!!) {
                        // The selection is cleared before leaving the current folder.
                        activity.selectedPaths.clear()
                        activity.viewModel.openFolder(item.path)
                        // A folder named "0" is titled with the internal storage string, and any
                        // other folder keeps its own name.
                        activity.currentTitle = if ("0" == item.name) {
                            activity.getString(R.string.internal_storage)
                        } else {
                            item.name
                        }
                        activity.setToolbarTitle(activity.currentTitle)
                    } else if (!item.isLocked && !item.isFolder) {
                        // Toggle the file's selection
                        if (activity.selectedPaths.contains(item.path)) {
                            activity.selectedPaths.remove(item.path)
                        } else {
                            activity.selectedPaths.add(item.path)
                        }
                        // In single-choice mode the toggled path is acted on at once, and the
                        // selection is cleared afterwards.
                        if (!activity.isMultiChoose) {
                            if (activity.isOpenFile) {
                                val file = File(item.path)
                                if (file.exists()) {
                                    // The URI comes from a FileProvider whose authority is the
                                    // package name plus ".provider". The read grant lets the
                                    // receiving app open it. A file that no longer exists is
                                    // skipped without notice.
                                    val uri = FileProvider.getUriForFile(
                                        activity, activity.getPackageName() + ".provider",
                                        file
                                    )
                                    // getType may return null when the resolver cannot tell the
                                    // type.
                                    val mimeType = activity.getContentResolver().getType(uri)
                                    val openIntent = Intent()
                                    openIntent.setAction(Intent.ACTION_VIEW)
                                    openIntent.setDataAndType(uri, mimeType)
                                    openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    activity.startActivity(openIntent)
                                }
                            } else {
                                val selectedFiles = ArrayList<String>()
                                selectedFiles.add(item.path)
                                val singleResult = Intent()
                                // The result carries a one-element list under the key "list file
                                // select", and the activity then finishes.
                                singleResult.putExtra("list file select", selectedFiles)
                                activity.setResult(Activity.RESULT_OK, singleResult)
                                activity.finish()
                            }
                            activity.selectedPaths.clear()
                        } else {
                            val activityFileManagerBinding =
                                activity.binding as ActivityFileManagerBinding
                            // The title shows the selected count over the selectable count, for
                            // example 3/10.
                            activityFileManagerBinding.toolbarSelect.setTitle(
                                activity.selectedPaths.size.toString() + "/" + activity.fileAdapter.getSelectableCount()
                            )
                            activity.viewModel.setSelectionMode(activity.selectedPaths.isNotEmpty())
                            // Select-all is turned on only when every selectable file is selected,
                            // for example 10 of 10.
                            if (activity.selectedPaths.size == activity.fileAdapter.getSelectableCount()) {
                                activity.setAllSelected(true)
                            } else {
                                activity.setAllSelected(false)
                            }
                            // Only the tapped row is redrawn to show its new selection state.
                            activity.fileAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }

            1 -> {
                target as MediaAdapter.FileHolder
                item as MediaEntry
                target.adapter.resultCallback?.onResult(item)
            }

            else -> {
                target as PlaylistAdapter
                item as PlayListModel
                target.itemClickListener?.invoke(item)
            }
        }
    }
}
