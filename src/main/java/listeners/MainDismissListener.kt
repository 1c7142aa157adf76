/*
 * When a dialog on the main screen is dismissed, this asks NativeAdManager to load all native ads
 * for that screen.
 */
package listeners

import android.content.DialogInterface
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import app.main.NativeAdManager

class MainDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        NativeAdManager.loadAllNative(activity)
    }
}
