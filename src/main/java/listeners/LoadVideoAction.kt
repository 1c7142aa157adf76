/*
 * Holds one VideoModel and, when invoked, passes it to the WebMediaActivity's handleVideoSelected.
 */
package listeners

import com.drarirel.casttotv.screenmirroring.model.VideoModel
import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity

class LoadVideoAction(
    private val activity: WebMediaActivity,
    private val model: VideoModel
) : () -> Unit {

    override fun invoke() {
        activity.handleVideoSelected(model)
    }
}
