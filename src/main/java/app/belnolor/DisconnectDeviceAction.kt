/*
 * Disconnects the activity's connected device, if any; used as the disconnect dialog's confirm
 * listener.
 */
package app.belnolor

internal class DisconnectDeviceAction(private val activity: CastBaseActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.viewModel.connectedDevice?.disconnect()
    }
}
