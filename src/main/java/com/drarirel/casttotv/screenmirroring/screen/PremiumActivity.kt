/*
 * Shows a paywall offering a one-time lifetime purchase plus trial, yearly and monthly
 * subscriptions, all through the shared PurchaseManager singleton. initViews reads formatted
 * prices from it, initListeners writes those prices into the views, and initData binds each option
 * to its product id and installs a purchase callback on the BillingManager. A successful purchase
 * disables ads and shows a status dialog that closes the activity. Immersive fullscreen is
 * reapplied at several points so the screen stays fullscreen.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseActivity
import billing.BillingManager
import listener.PurchaseCallback
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.nlbn.ads.util.AdsController
import com.drarirel.casttotv.screenmirroring.R
import databinding.PremiumBinding
import app.main.AdUtils
import purchase.PurchaseManager

class PremiumActivity : BaseActivity<PremiumBinding>() {

    /**
     * These hold display prices; the placeholder "1" shows only until initViews replaces it with
     * store prices.
     */
    var yearlySubPrice: String = "1"
    var lifetimePrice: String = "1"
    var yearlyPrice: String = "1"
    var monthlyPrice: String = "1"

    override fun createBinding(): PremiumBinding {
        return PremiumBinding.inflate(LayoutInflater.from(this))
    }


    override fun initData() {

        binding.ivClose.setOnClickListener {
            finish()
        }


        // Each option starts billing for its own product id: subscribe for the trial, yearly and
        // monthly plans, and purchase for the one-time lifetime item.
        binding.llFreeTrial.setOnClickListener {
            val purchaseManager = PurchaseManager.getInstance()
            purchaseManager.subscribe(
                this, "sub_yearly_7d"
            )
        }

        binding.rlLifetime.setOnClickListener {
            PurchaseManager.getInstance().purchase(
                this, "iap_lifetime"
            )
        }
        binding.rlYear.setOnClickListener {
            PurchaseManager.getInstance().subscribe(
                this, "sub_yearly"
            )
        }
        binding.rlMonth.setOnClickListener {
            PurchaseManager.getInstance().subscribe(
                this, "sub_monthly"
            )
        }

        // The cast requires the singleton to be a BillingManager, otherwise it throws
        // ClassCastException; assigning callback replaces any earlier callback on the shared
        // instance.
        val purchaseManager = PurchaseManager.getInstance()
        (purchaseManager as BillingManager).callback = object : PurchaseCallback {
            override fun onPurchased() {
                // Ads are turned off first, then a transparent full-screen status dialog is shown
                // whose close button dismisses it and finishes the activity.
                hideSystemUi()
                AdsController.getInstance().disableAds()

                val dialog = Dialog(this@PremiumActivity)
                dialog.setContentView(R.layout.dialog_sub_status)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialog.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
                    dialog.dismiss()
                    finish()
                }
                dialog.show()

                Log.e("TAG", "onCreate: ${(PurchaseManager.getInstance() as BillingManager).anyPurchased}")
            }

            override fun onPurchaseCanceled() {
                Log.e("TAG", "onCreate: Cancel")
                // Reapplies immersive mode after the billing flow ends without a purchase.
                hideSystemUi()
            }

            override fun onPurchaseFailed() {

            }
        }
    }

    override fun initListeners() {
        // Uses the prices set in initViews, so it relies on initViews running first, otherwise the
        // "1" placeholders appear; the yearly subscription price fills the free-trial text.
        binding.tvFreeTrial.text = getString(R.string.Try_3_free_trial, yearlySubPrice)
        binding.priceLifetime.text = lifetimePrice
        binding.priceYear.text = yearlyPrice
        binding.priceMonth.text = monthlyPrice

        binding.tvTerms?.text = getString(R.string.txt_terms, monthlyPrice, yearlyPrice, lifetimePrice)

        binding.btnPolicy?.setOnClickListener {
        }

        binding.btnTerm?.setOnClickListener {
        }
    }

    override fun initViews() {
        hideSystemUi()

        window.statusBarColor = Color.WHITE
        val purchaseManager = PurchaseManager.getInstance()

        val fullScreenContent: InterstitialAd? = AdUtils.interstitialAd

        yearlySubPrice =
            purchaseManager.getSubscriptionPrice("sub_yearly")
        // The lifetime price comes from the cached in-app details map; if the product or its
        // one-time offer is absent, lifetimePrice stays empty.
        val inappDetails =
            (PurchaseManager.getInstance() as BillingManager).inappDetailsById["iap_lifetime"] as ProductDetails?
        lifetimePrice = ""
        inappDetails?.let {
            it.oneTimePurchaseOfferDetails?.let { details ->
                lifetimePrice = details.formattedPrice
            }

        }
        // yearlySubPrice and yearlyPrice both read the "sub_yearly" price, so they hold the same
        // string.
        yearlyPrice =
            PurchaseManager.getInstance().getSubscriptionPrice("sub_yearly")
        monthlyPrice =
            PurchaseManager.getInstance().getSubscriptionPrice("sub_monthly")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        // Reapplied on every resume so fullscreen holds after returning from the billing flow or
        // another screen.
        hideSystemUi()
        super.onResume()
    }

    /**
     * Called from initViews, onResume, onPurchased and onPurchaseCanceled.
     */
    fun hideSystemUi() {
        val decorView: View = window.decorView
        // Sticky immersive fullscreen, hiding status and navigation bars
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    companion object {
        const val defaultMode = 0
    }
}
