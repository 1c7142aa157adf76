/*
 * Carries out the menu action chosen for one favorite at a known list position. Casting and
 * playlist requests go straight to the favorites screen. Playing on the phone first publishes the
 * item and the whole favorites list, as media items, to the shared view model, then opens the
 * phone player. Removal goes through a confirmation on the screen, which receives the callback
 * that updates the list.
 */
package listeners

import android.content.Intent
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.screen.FavoriteActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import app.filemenu.FileAction
import callbacks.ActionCallback
import media.MediaItem

class FavoriteActionHandler(
    private val activity: FavoriteActivity,
    private val model: FavoriteModel,
    private val position: Int
) : ActionCallback {

    override fun onAction(value: Any?) {
        // value is cast to FileAction, so any other type throws ClassCastException; actions
        // without a branch here fall into the empty else and do nothing.
        when (value as FileAction) {
            FileAction.CAST -> {
                activity.onItemClickListener(model)
            }
            FileAction.PLAY_ON_PHONE -> {
                activity.viewModel.currentMediaItem.postValue(MediaItem(model))
                // If favoriteList holds no value yet, mediaItemList keeps whatever it held before.
                activity.viewModel.favoriteList.value?.map { MediaItem(it) }?.let {
                    activity.viewModel.mediaItemList.postValue(it)
                }
                val intent = Intent(activity, PlayMediaOnPhoneActivity::class.java)
                PlayMediaIntentConfig(intent)
                // A negative request code means no result is delivered back to this activity.
                activity.startActivityForResult(intent, -1, null)
            }
            FileAction.ADD_PLAYLIST -> {
                activity.showInfoDialog(model)
            }
            FileAction.REMOVE_FAVORITE -> {
                // Once the user confirms, the callback removes this item and its row at position.
                activity.confirmDeleteFavorite(model.path, model.type, model.duration, FavoriteRemoveCallback(activity, model, position))
            }
            else -> {
            }
        }
    }
}
