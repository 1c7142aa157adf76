/*
 * Forwards the tapped device to the dialog's view model to connect, after logging the click.
 */
package app.connectdevice

import app.main.AnalyticsLogger
import com.connectsdk.device.ConnectableDevice

/**
 * Класс коллбэка нажатия на кнопку подключения.
 */
class DeviceClickCallback(private val dialog: ScanDevicesDialog) :
    (ConnectableDevice) -> Unit {
    override fun invoke(device: ConnectableDevice) {
        AnalyticsLogger.logEvent("App", "Connect_Device_Dialog_Click_Connect")
        // The result is not handled here; ConnectSuccessCallback reacts once the connected state
        // turns true.
        dialog.viewModel.connectDevice(device)
    }
}
