/*
 * Carries out the menu action chosen for one image, handing it to the images screen to cast,
 * favorite, unfavorite, add to a playlist or delete; unmatched actions do nothing.
 */
package listeners

import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity
import app.filemenu.FileAction
import callbacks.ActionCallback

class ImageActionHandler(
    private val activity: ImagesActivity,
    private val model: ImageModel,
    private val position: Int
) : ActionCallback {

    override fun onAction(value: Any?) {
        when (value as FileAction) {
            FileAction.CAST -> {
                activity.onItemClickListener(model)
            }
            FileAction.ADD_FAVORITE -> {
                // Images are saved as favorites with the type "image" and zero duration; path!!
                // throws if the model has no path.
                activity.addToFavorites(model.path!!, "image", 0L)
            }
            FileAction.ADD_PLAYLIST -> {
                activity.showInfoDialog(model)
            }
            FileAction.REMOVE_FAVORITE -> {
                activity.confirmDeleteFavorite(model.path!!, "image", 0, IgnoreBooleanCallback)
            }
            FileAction.DELETE -> {
                // The callback passed here takes the model out of the grid and updates the empty
                // view when it runs.
                activity.confirmDeleteFile(model.path!!, ImageListEmptyCallback(activity, model, position))
            }
            else -> {
            }
        }
    }
}
