/*
 * Disconnects the view model's connected device when invoked, and does nothing when no device is
 * connected.
 */
package listeners

import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity

class DisconnectDeviceAction(
    private val activity: WebMediaActivity
) : () -> Unit {

    override fun invoke() {
        val device = activity.viewModel.connectedDevice
        if (device != null) {
            device.disconnect()
        }
    }
}
