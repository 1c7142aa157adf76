/*
 * Shows a grid of menu tiles, gives each tile a click listener object, and may place a banner
 * below the grid. createBinding returns a MenuGridBinding typed only as ViewBinding, so every
 * other method casts binding back; changing the inflated class means changing every cast.
 * initViews decides once whether the banner container stays, while onResume re-checks premium on
 * every return to hide the item4 tile and the container. Opening and closing skip transition
 * animations.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import yh.b_2
import app.base.BaseActivity
import app.drive.ClickDispatcher
import app.dropbox.ClickListener
import app.main.AdUtils
import app.main.AppRater
import app.main.NativeAdManager
import app.ui.binding.MenuGridBinding
import app.util.statusBarHeight
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.f_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R

class MenuActivity : BaseActivity<ViewBinding>(
) {

    companion object {
        /**
         * Zero serves both as the no-animation argument to overridePendingTransition and as zero
         * padding.
         */
        const val ZERO_VALUE = 0
    }

    override fun initData() {
    }

    /**
     * Each listener gets this activity and an integer; what a tap runs is decided inside those
     * listener classes.
     */
    override fun initListeners() {
        // item5 hides once AppRater.hasRated is true; its listener is still set below, but a GONE
        // view gets no taps.
        if (AppRater.hasRated(this)) {
            (binding as MenuGridBinding).item5.visibility = View.GONE
        }
        (binding as MenuGridBinding).item3.setOnClickListener(
            ClickDispatcher(
                this,
                6
            )
        )
        (binding as MenuGridBinding).item6.setOnClickListener(
            ClickListener(
                this,
                8
            )
        )
        (binding as MenuGridBinding).item1.setOnClickListener(
            app.dialog.ClickDispatcher(
                this,
                7
            )
        )
        (binding as MenuGridBinding).item4.setOnClickListener(
            com.applovin.impl.a.a.b_2(
                this,
                6
            )
        )
        (binding as MenuGridBinding).item7.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.f_2(
                this,
                5
            )
        )
        (binding as MenuGridBinding).icon.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.e_2(
                this,
                4
            )
        )
        (binding as MenuGridBinding).item5.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.g_2(
                this,
                6
            )
        )
        (binding as MenuGridBinding).item2.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.d_2(
                this,
                7
            )
        )

    }

    override fun initViews() {
        overridePendingTransition(
            ZERO_VALUE,
            ZERO_VALUE
        )
        // The grid's top padding equals the status bar height so its first row sits below the
        // status bar.
        applyImmersiveMode(this)
        (binding as MenuGridBinding).grid.setPadding(
            ZERO_VALUE,
            this.statusBarHeight(),
            ZERO_VALUE,
            ZERO_VALUE
        )
        // The banner stays only for non-premium users with keyLoadBannerAll set, else the
        // container is hidden; if the i_2 check below fails, the container stays visible and c_2
        // is not called.
        if (!AdUtils.isPremium() && NativeAdManager
                .getBooleanPref(this, NativeAdManager.keyLoadBannerAll)
        ) {
            if (i_2.g(this@MenuActivity).d()) {
                val config = b_2.b_3()
                config.a = getString(R.string.banner_all)
                config.b = b_2.a_2.Adaptive
                // toInt keeps the low 32 bits of the Long, so a stored 3000000000 becomes
                // -1294967296.
                config.c = NativeAdManager
                    .getLongPref(this, NativeAdManager.cbFetchInterval).toInt()
                c_2.a().c(
                    this,
                    findViewById<ViewGroup>(R.id.banner_all),
                    findViewById<ViewGroup>(R.id.shimmer),
                    config
                )
            }
        } else {
            (binding as MenuGridBinding).container.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Finishes without calling super; overridePendingTransition after finish removes the
        // closing animation.
        finish()
        overridePendingTransition(
            ZERO_VALUE,
            ZERO_VALUE
        )
    }

    override fun onResume() {
        super.onResume()
        (binding as MenuGridBinding).item4.visibility =
            if (AdUtils.isPremium()) View.GONE else View.VISIBLE
        if (AdUtils.isPremium()) {
            (binding as MenuGridBinding).container.visibility = View.GONE
        }
        f_2.j().i(MenuActivity::class.java)
    }

    override fun createBinding(): ViewBinding {
        return MenuGridBinding.inflate(
            LayoutInflater.from(this)
        )
    }
}
