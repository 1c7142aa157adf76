package listeners

import android.content.Intent
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.screen.FavoriteActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import app.filemenu.FileAction
import el.x_2
import callbacks.ActionCallback
import media.MediaItem

class FavoriteActionHandler(
    private val activity: FavoriteActivity,
    private val model: FavoriteModel,
    private val position: Int
) : ActionCallback {

    /**
     * Throws if value is null or not a FileAction. Actions without a branch here are ignored.
     */
    override fun onAction(value: Any?) {
        when (value as FileAction) {
            FileAction.PLAY -> {
                activity.openMedia(model)
            }
            FileAction.PLAY_CONTINUE -> {
                // The current item and the list are both set before the activity is launched. A
                // null favorite list leaves the list as it was.
                activity.viewModel.currentMediaItem.j(MediaItem(model))
                activity.viewModel.favoriteList.value?.map { MediaItem(it) }?.let {
                    activity.viewModel.mediaItemList.j(x_2.C(it))
                }
                val intent = Intent(activity, PlayMediaOnPhoneActivity::class.java)
                PlayMediaIntentConfig(intent)
                // A negative request code makes this behave like startActivity, so no result comes
                // back.
                activity.startActivityForResult(intent, -1, null)
            }
            FileAction.DETAIL -> {
                activity.showDetails(model)
            }
            FileAction.SHARE -> {
                // If shareFile invokes this callback, it removes this item and its row at
                // position.
                activity.shareFile(model.path, model.type, model.duration, FavoriteRemoveCallback(activity, model, position))
            }
            else -> {
            }
        }
    }
}
