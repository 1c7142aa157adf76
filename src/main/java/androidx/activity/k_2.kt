package androidx.activity

import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity

/** Runnable whose behaviour is selected by [a]; [b] is the object it acts on. */
class k_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            // Back from the system settings: the ticks follow what is granted now.
            7 -> (b as MainActivity).updatePermissionViews()
            8 -> (b as PermissionActivity).updatePermissionViews()
        }
    }
}
