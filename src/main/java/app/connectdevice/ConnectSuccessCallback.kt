/*
 * Runs the dialog's success hook and then dismisses it when the connection state turns true; false
 * is ignored.
 */
package app.connectdevice

import app.main.AnalyticsLogger

class ConnectSuccessCallback(private val dialog: ScanDevicesDialog) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            dialog.onConnectSuccess?.invoke()
            dialog.dismiss()
            AnalyticsLogger.logEvent("App", "Connect_Device_Dialog_Success")
        }
    }
}
