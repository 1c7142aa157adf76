/*
 * Lists ConnectableDevice entries in a RecyclerView on top of ImageAdapter. Each row shows the
 * device's model name and its connected service names. onCreateViewHolder checks for five child
 * views and throws if any is absent. Only four of them, plus the root LinearLayout, go into the
 * LottieLayoutBinding. Clicks on a row are handled by DeviceClickListener, which reaches back into
 * this adapter's itemClickListener.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.LottieLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.connectsdk.device.ConnectableDevice
import com.drarirel.casttotv.screenmirroring.R
import base.ImageAdapter

class DeviceAdapter(
    context: Context,
    list: List<ConnectableDevice>,
    var itemClickListener: (ConnectableDevice) -> Unit
) : ImageAdapter(context, list) {

    inner class DeviceViewHolder(val binding: LottieLayoutBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deviceHolder = holder as DeviceViewHolder
        /**
         * Every list item must be a ConnectableDevice, or this cast throws.
         */
        val device = list[position] as ConnectableDevice
        deviceHolder.binding.subtitleText.text = device.modelName
        deviceHolder.binding.titleText.text = device.connectedServiceNames
        /**
         * A new listener is created on each bind, so it captures the device currently shown in
         * this holder.
         */
        deviceHolder.binding.rootView.setOnClickListener(DeviceClickListener(deviceHolder, this, device))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_router, parent, false)
        // missingId always holds the ID being looked up, so the exception names the first absent
        // view. For example, if casting and description exist but ic_next does not, the message
        // names ic_next.
        var missingId = R.id.casting
        val castingView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.casting)
        if (castingView != null) {
            missingId = R.id.description
            val descriptionView = ViewBindings.findChildViewById<AppCompatTextView>(view,
                R.id.description)
            if (descriptionView != null) {
                missingId = R.id.ic_next
                val nextView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_next)
                if (nextView != null) {
                    missingId = R.id.ic_router
                    // ic_router only has to exist; it is not passed to the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_router) != null) {
                        missingId = R.id.name
                        val nameView = ViewBindings.findChildViewById<AppCompatTextView>(view,
                            R.id.name)
                        if (nameView != null) {
                            return DeviceViewHolder(LottieLayoutBinding(view as LinearLayout, castingView, descriptionView, nextView, nameView))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
