package listeners

import com.drarirel.casttotv.screenmirroring.screen.PhotoOnlineActivity
import model.PhotoOnlineModel

/**
 * Runs after the scan dialog connects a device: the photo's click is replayed, so it now casts.
 */
class ApplySearchImageAction(
    private val activity: PhotoOnlineActivity,
    private val photo: PhotoOnlineModel
) : () -> Unit {
    override fun invoke() {
        activity.adapter.onPhotoClick?.invoke(photo)
    }
}
