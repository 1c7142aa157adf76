/*
 * On a device row click, hides the row's icon, shows its casting animation, then passes the device
 * to the adapter's itemClickListener.
 */
package adapter

import android.view.View
import com.connectsdk.device.ConnectableDevice

class DeviceClickListener(
    val holder: DeviceAdapter.DeviceViewHolder,
    val adapter: DeviceAdapter,
    val device: ConnectableDevice
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val nextIcon: View = holder.binding.iconImage
        nextIcon.visibility = View.GONE
        val casting: View = holder.binding.animationView
        casting.visibility = View.VISIBLE
        adapter.itemClickListener.invoke(device)
    }
}
