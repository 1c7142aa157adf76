/*
 * Shows a screen that checks media and notification permissions, marks each granted one with a
 * tick, and loads a native ad unless the ad network value is missing or is one of two excluded
 * strings. Permission results come back through onRequestPermissionsResult. A denial shows a
 * dialog that cannot be cancelled and hides the native ad view. A grant shows the ad view again.
 * Both outcomes lead to updatePermissionViews, the shared refresh step. onActivityResult does not
 * act at once and instead posts a runnable 500 ms later.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.k_2
import androidx.annotation.RequiresApi
import androidx.viewbinding.ViewBinding
import adapter.ImageClickListener
import app.belnolor.CastBaseActivity
import app.main.AdNetworkHelper
import app.main.PermissionUtils
import com.applovin.impl.mediation.debugger.ui.testmode.d_2
import com.applovin.impl.mediation.debugger.ui.testmode.e_2
import com.applovin.impl.mediation.debugger.ui.testmode.g_2
import com.nlbn.ads.util.BannerAdLoader
import com.drarirel.casttotv.screenmirroring.R
import app.ui.binding.ItemMenuBinding as ActivityPermissionBinding
import listeners.DialogDismissListener
import listeners.PermissionNativeAdCallback

class PermissionActivity : CastBaseActivity<ActivityPermissionBinding>() {
    private var tvContentPer: TextView? = null
    override fun initViews() {
        // Hides the navigation bar, and the sticky immersive flag lets it reappear briefly on a
        // swipe before hiding again.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        tvContentPer = findViewById(R.id.tv_content_per)
        // The notification row is shown only on API 33 and above, where notifications need a
        // runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.rlNotifi.visibility = View.VISIBLE
        } else {
            binding.rlNotifi.visibility = View.GONE
        }
        tvContentPer?.text = getString(R.string.txt_content_per_new)
        val adNetwork = AdNetworkHelper.instance?.adNetwork
        // The second argument of equals is false, so the match is case-sensitive: "organic" in
        // lower case would still show and load the ad, and a null network hides the container.
        if (adNetwork != null && !adNetwork.equals("Organic", false) && !adNetwork.equals(
                "Untrusted Devices",
                false
            )
        ) {
            binding.rlNative.visibility = View.VISIBLE

            // The ad unit id comes from a string resource, and the loaded ad is handed to
            // PermissionNativeAdCallback with this activity.
            BannerAdLoader.getInstance().loadNativeAd(
                this,
                getString(R.string.native_permission),
                PermissionNativeAdCallback(this)
            )

        } else {
            binding.rlNative.visibility = View.GONE
        }
        binding.tvGrant.setOnClickListener(e_2(this, 5))
        binding.rlAllow?.setOnClickListener(g_2(this, 7))
        binding.rlNotifi.setOnClickListener(d_2(this, 8))
    }

    override fun createBinding(): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initListeners() {

    }

    /**
     * Hides the native ad view before showing the dialog; the grant branches of
     * onRequestPermissionsResult make it visible again.
     */
    fun showPermissionDialog() {
        binding.nativeAds.setVisibility(View.GONE)

        val builder = Dialog(this)
        builder.setContentView(R.layout.dialog_permission)
        // A transparent window background lets the dialog layout's own shape show, and
        // MATCH_PARENT width stretches it across the screen.
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        builder.window?.setGravity(Gravity.CENTER)
        // Back presses and outside touches do not close the dialog, so it closes through the
        // tv_allow listener, which receives the dialog, or through other code that dismisses it.
        builder.setCancelable(false)
        val tvAllow = builder.findViewById<TextView>(R.id.tv_allow)
        tvAllow.setOnClickListener(
            ImageClickListener(
                this,
                builder,
                1
            )
        )
        builder.setOnDismissListener(
            DialogDismissListener(this, 1)
        )
        builder.show()
    }

    /**
     * When both permissions are held, both ticks show and the button reads Continue; otherwise
     * each tick is set on its own, and INVISIBLE keeps its layout space so the rows do not shift.
     */
    fun updatePermissionViews() {
        if (PermissionUtils.hasMediaPermission(this) && PermissionUtils.hasNotificationPermission(
                this
            )
        ) {
            binding.ivTickPer.visibility = View.VISIBLE
            binding.ivTickPerNotifi.visibility = View.VISIBLE
            binding.tvGrant.text = getString(R.string.Continue)
        } else {
            if (PermissionUtils.hasMediaPermission(this)) {
                binding.ivTickPer.visibility = View.VISIBLE
            } else {
                binding.ivTickPer.visibility = View.INVISIBLE
            }
            if (PermissionUtils.hasNotificationPermission(this)) {
                binding.ivTickPerNotifi.visibility = View.VISIBLE
            } else {
                binding.ivTickPerNotifi.visibility = View.INVISIBLE
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handler() with no argument uses the calling thread's looper, here the main thread, and
        // requestCode, resultCode and data are not read.
        val handler = Handler()
        val runnable = k_2(this, 8)
        val delay = 500
        handler.postDelayed(runnable, delay.toLong())

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts denied entries, for example grantResults [GRANTED, DENIED] gives 1 and shows the
        // dialog; an empty array, as on a cancelled request, gives 0 and takes the granted path.
        if (requestCode == 1111 || requestCode == 1112) {
            var countGrand = 0
            for (grand in grantResults) {
                if (grand == PackageManager.PERMISSION_DENIED) {
                    countGrand++
                }
            }
            if (countGrand > 0) {
                Log.e("TAG", "onRequestPermissionsResult: ShowDialogPermission")
                showPermissionDialog()
            } else {
                Log.e("TAG", "onRequestPermissionsResult: checkPer")
                binding.nativeAds.setVisibility(View.VISIBLE)
                updatePermissionViews()
            }
        }
        // For 1113 the actual notification permission is checked instead of grantResults, and the
        // ticks are refreshed in both branches.
        if (requestCode == 1113) {
            if (!PermissionUtils.hasNotificationPermission(this)) {
                showPermissionDialog()
            } else {
                binding.nativeAds.setVisibility(View.VISIBLE)
            }
            updatePermissionViews()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
