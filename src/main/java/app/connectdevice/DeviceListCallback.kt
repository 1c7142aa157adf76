/*
 * Handles each new device list for the scan dialog. It replaces the adapter's items, shows either
 * the list or the no-devices text, and logs analytics events. An empty list also logs the connect
 * state read from ConnectStateHelper.
 */
package app.connectdevice

import android.view.View
import com.connectsdk.device.ConnectableDevice
import app.main.AnalyticsLogger
import app.state.ConnectStateHelper

class DeviceListCallback(private val dialog: ScanDevicesDialog) : (List<ConnectableDevice>) -> Unit {
    override fun invoke(devices: List<ConnectableDevice>) {
        dialog.adapter.apply {
            items = devices
            // The whole list is replaced, so every row is redrawn rather than only the changed
            // ones.
            notifyDataSetChanged()
        }
        dialog.binding.apply {
            if (devices.isEmpty()) {
                txtNoDevices.visibility = View.VISIBLE
                rclRouter.visibility = View.GONE
            } else {
                txtNoDevices.visibility = View.GONE
                rclRouter.visibility = View.VISIBLE
            }
        }

        if (devices.isEmpty()){
            val state = ConnectStateHelper.state()
            // For example, if state() returns 3, the event name becomes
            // "Connect_Device_Activity_MyNull_IKGet_3".
            if (state != ScanDevicesDialog.STATE_UNSET){
                AnalyticsLogger.logEvent("App", "Connect_Device_Activity_MyNull_IKGet_$state")
            } else {
                AnalyticsLogger.logEvent("App", "Connect_Device_Activity_Myequal_IKGet")
            }
        }
        // This summary event is logged on every update, whether or not the list is empty.
        AnalyticsLogger.logEvent("App", "Connect_Device_Dialog_${if (devices.isEmpty()) "No_devices" else "Have_Device"}")
    }
}
