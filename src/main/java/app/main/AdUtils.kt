package app.main

import billing.BillingManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import purchase.PurchaseManager

/**
 * The app's ad state: whether the user has bought premium (no ads), the interstitial kept for the home
 * tiles, when an ad was last closed, and the remote switch for the collapsible banner.
 */
object AdUtils {
    @JvmField
    var interstitialAd: InterstitialAd? = null

    @JvmField
    var lastAdTime = 0L

    @JvmField
    var switchBannerCollapse = false

    /**
     * True once the store has reported a purchase of one of the app's products.
     */
    @JvmStatic
    fun isPremium(): Boolean = (PurchaseManager.getInstance() as BillingManager).anyPurchased

    @JvmStatic
    fun isInterstitialLoaded(): Boolean = interstitialAd != null
}
