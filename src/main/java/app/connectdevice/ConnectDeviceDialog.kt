/*
 * Shows the rating layout as a full-width, wrap-height dialog on a transparent window and forwards
 * each of its three choices to callback.
 */
package app.connectdevice

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.drarirel.casttotv.screenmirroring.R

/**
 * The rating prompt: rate in the app, rate on the store page, or not now; each choice goes to [callback].
 */
class ConnectDeviceDialog(activity: Activity) : Dialog(activity) {
    /**
     * May be set after show, since each click reads it only then; a click does nothing while it is
     * null.
     */
    var callback: ConnectDialogCallback? = null

    init {
        // Records the activity as owner, so getOwnerActivity() returns it.
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rating)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // None of the three listeners dismisses the dialog; closing it is left to the callback.
        findViewById<View>(R.id.tv_rate_in_app).setOnClickListener { callback?.onRateInApp() }
        findViewById<View>(R.id.tv_rate_on_store).setOnClickListener { callback?.onRateOnStore() }
        findViewById<View>(R.id.tv_not_now).setOnClickListener { callback?.onNotNow() }
    }

    interface ConnectDialogCallback {
        fun onRateInApp()
        fun onNotNow()
        fun onRateOnStore()
    }
}
