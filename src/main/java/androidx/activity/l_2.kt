package androidx.activity

import com.drarirel.casttotv.screenmirroring.screen.BannerLoadCoroutine
import com.drarirel.casttotv.screenmirroring.screen.MainActivity

/** Runnable whose behaviour is selected by [a]; [b] is the object it acts on. */
class l_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            // Consent settled: the home banner and interstitial may load.
            11 -> BannerLoadCoroutine(b as MainActivity).loadBanner()
        }
    }
}
