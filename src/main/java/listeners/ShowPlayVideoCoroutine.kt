/*
 * Switches the phone player to audio: it clears the current video, sets the given audio as current
 * on the view model, opens the audio player screen and closes the downloading dialog.
 */
package listeners

import android.content.Intent
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity

class ShowPlayVideoCoroutine(private val activity: PlayAudioOnPhoneActivity, private val model: AudioModel) {
    fun run() {
        activity.viewModel.currentVideo.value = null
        activity.viewModel.currentAudio.value = model
        val init: Intent.() -> Unit = {}
        val intent = Intent(activity, PlayAudioActivity::class.java)
        intent.init()
        activity.startActivityForResult(intent, -1, null)
        activity.dialogDownloading.dismiss()
    }
}
