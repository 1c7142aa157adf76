/*
 * Connect SDK response handler that calls updatePlayPauseIcon(false) on success. Errors only print
 * to standard output and leave the icon unchanged.
 */
package listeners

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity

class PlayMediaOffResponseListener(
    private val activity: PlayMediaActivity
) : ResponseListener<Any> {

    override fun onError(serviceCommandError: ServiceCommandError?) {
        print("Error")
    }

    override fun onSuccess(o: Any?) {
        activity.updatePlayPauseIcon(false)
    }
}
