/*
 * Coroutine body that opens the video player for a chosen video. It stores the model as the view
 * model's current video, starts the player screen, then dismisses the downloading dialog.
 */
package listeners

import android.content.Intent
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoOnPhoneActivity
import kotlinx.coroutines.CoroutineScope

class ShowPlayActivityJob(
    private val activity: PlayVideoOnPhoneActivity,
    private val model: VideoModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.currentVideo.value = model
        val intent = Intent(activity, PlayVideoActivity::class.java)
        PlayVideoIntentConfig(intent)
        activity.startActivityForResult(intent, -1, null)
        activity.dialogDownloading.dismiss()
    }
}
