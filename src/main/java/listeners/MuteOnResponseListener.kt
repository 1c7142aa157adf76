/*
 * On a successful reply from the connected device, calls the playback screen's updatePlayPauseIcon
 * with true; errors are ignored and change nothing.
 */
package listeners

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity

class MuteOnResponseListener(
    private val activity: PlayAudioActivity
) : ResponseListener<Any> {

    override fun onError(error: ServiceCommandError?) {
    }

    override fun onSuccess(response: Any?) {
        activity.updatePlayPauseIcon(true)
    }
}
