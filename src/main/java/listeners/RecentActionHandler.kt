/*
 * Carries out the menu action chosen for one recently opened file at a known list position.
 * Casting, favoriting and playlist requests go straight to the recent screen. Playing on the phone
 * first publishes the item and the whole recent list, as media items, to the shared view model,
 * then opens the phone player. Removing from recents shows a question dialog, and only its OK
 * handler acts on the model and position.
 */
package listeners

import android.content.Intent
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.RecentActivity
import app.filemenu.FileAction
import callbacks.ActionCallback
import app.connectdevice.QuestionDialogFragment
import media.MediaItem

class RecentActionHandler(
    private val activity: RecentActivity,
    private val model: RecentModel,
    private val position: Int
) : ActionCallback {

    override fun onAction(value: Any?) {
        // value is cast to FileAction, so any other type throws ClassCastException; actions
        // without a branch fall into the empty else.
        when (value as FileAction) {
            FileAction.CAST -> {
                activity.onItemClickListener(model)
            }
            FileAction.PLAY_ON_PHONE -> {
                activity.viewModel.currentMediaItem.postValue(MediaItem(model))
                // If recentList holds no value yet, mediaItemList keeps whatever it held before.
                activity.viewModel.recentList.value?.map { MediaItem(it) }?.let {
                    activity.viewModel.mediaItemList.postValue(it)
                }
                val intent = Intent(activity, PlayMediaOnPhoneActivity::class.java)
                PlayMediaIntentConfig(intent)
                // A negative request code means no result is delivered back to this activity.
                activity.startActivityForResult(intent, -1, null)
            }
            FileAction.ADD_FAVORITE -> {
                activity.addToFavorites(model.path, model.type, model.duration)
            }
            FileAction.ADD_PLAYLIST -> {
                activity.showInfoDialog(model)
            }
            FileAction.REMOVE_FAVORITE -> {
                // The recent row stays, so the outcome is ignored.
                activity.confirmDeleteFavorite(model.path, model.type, model.duration, NoOpBooleanCallback)
            }
            FileAction.DELETE_FROM_RECENT -> {
                QuestionDialogFragment(activity.getString(R.string.remove_file), activity.getString(R.string.request_delete_recent_file)).apply {
                    // The qualified label is needed because inside apply a plain activity would
                    // resolve to the fragment's own, possibly null, activity property.
                    onOkListener = RecentDeleteAction(this@RecentActionHandler.activity, model, position)
                }.show(activity.supportFragmentManager, "javaClass")
            }
            else -> {
            }
        }
    }
}
