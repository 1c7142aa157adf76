/*
 * Carries out a file-menu action on one playlist item of the playlist detail screen, using the
 * item and the adapter position captured at construction. Cast, favourite and add-to-playlist
 * actions are handed to the screen. Play on phone sets the item as current and the whole playlist
 * as the queue on the view model, then opens the phone player. Delete asks for confirmation first
 * and changes the list only after that. Any other action is ignored.
 */
package listeners

import android.content.Intent
import callbacks.ActionCallback
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.screen.PlayListDetailActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import app.connectdevice.QuestionDialogFragment
import app.filemenu.FileAction
import media.MediaItem

class PlaylistItemActionListener(private val activity: PlayListDetailActivity, private val model: ItemPlayListModel, private val position: Int) :
    ActionCallback {
    override fun onAction(p1: Any?) {
        // The argument must be a FileAction, and anything else, including null, makes the cast
        // throw.
        when (p1 as FileAction) {
            FileAction.CAST -> activity.onItemClickListener(model)
            FileAction.PLAY_ON_PHONE -> {
                activity.viewModel.currentMediaItem.postValue(MediaItem(model))
                activity.viewModel.mediaItemList.postValue(activity.playListLazy.listFile.map {
                    MediaItem(
                        it
                    )
                }.toMutableList())
                val init: Intent.() -> Unit = {}
                val intent = Intent(activity, PlayMediaOnPhoneActivity::class.java)
                intent.init()
                activity.startActivityForResult(intent, -1, null)
            }

            FileAction.ADD_FAVORITE -> {
                activity.addToFavorites(model.path, model.type, model.duration)
            }

            FileAction.REMOVE_FAVORITE -> {
                activity.confirmDeleteFavorite(model.path, model.type, model.duration) { }
            }

            FileAction.ADD_PLAYLIST -> {
                activity.showInfoDialog(model)
            }

            FileAction.DELETE_FROM_PLAYLIST -> {
                val dialog = QuestionDialogFragment(
                    activity.getString(R.string.remove_file),
                    activity.getString(R.string.request_delete_item_playlist)
                )
                // This runs only on OK. It removes the item from the adapter, notifies removal at
                // the captured position, shows a toast, then removes the item from the stored
                // playlist through the view model.
                dialog.onOkListener = {
                    activity.adapter.items.remove(model)
                    activity.adapter.notifyItemRemoved(position)
                    activity.toast(activity.getString(R.string.delete_successfully))
                    activity.viewModel.removeItemFromPlaylist(activity.playListLazy, model)
                }
                dialog.show(activity.supportFragmentManager, "javaClass")
            }

            else -> {}
        }
    }
}
