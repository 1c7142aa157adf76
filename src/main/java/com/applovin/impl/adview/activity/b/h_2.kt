/*
 * Dispatches one click to a handler picked by a, casting b_5 to the type that handler needs. The
 * targets are a file sheet, a device-scan dialog, the main, mirroring, audio-on-phone and
 * media-player screens, or the premium screen. Any a other than 3 through 8, including 0 to 2, is
 * treated as closing a PremiumActivity. Several branches check premium status or a stored
 * preference before launching another activity.
 */
package com.applovin.impl.adview.activity.b

import android.content.Intent
import android.view.View
import app.belnolor.EmptyNullIntentArgs
import com.nlbn.ads.util.c_2
import com.drarirel.casttotv.screenmirroring.screen.MirroringWebBrowserActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MirroringActivity
import com.drarirel.casttotv.screenmirroring.screen.MirroringLaunchAdCallback
import com.drarirel.casttotv.screenmirroring.screen.MirroringNoopIntentActionB
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity
import app.connectdevice.ScanDevicesDialog
import app.filemenu.FileAction
import app.filemenu.FileFunctionSheet
import androidx.core.content.ContextCompat
import listeners.PlayMediaOffResponseListener
import listeners.PlayMediaOnResponseListener
import app.main.AdUtils
import app.main.AnalyticsLogger
import app.main.NativeAdManager

/** Click listener whose behaviour is chosen by [a]; [b_5] is the object the click acts on. */
class h_2(
    target: Any,
    kind: Int
) : View.OnClickListener {

    @JvmField
    val a: Int = kind

    @JvmField
    val b_5: Any = target

    override fun onClick(view: View?) {
        when (a) {
            3 -> {
                val fileFunctionSheet = b_5 as FileFunctionSheet<*>

                // The listener is notified before dismiss, so it runs while the sheet is still
                // attached.
                fileFunctionSheet.listener.onAction(FileAction.ADD_PLAYLIST)
                fileFunctionSheet.dismiss()
            }

            4 -> {
                val dialog = b_5 as ScanDevicesDialog
                // Opens the system Wi-Fi settings from the dialog's context, then closes the scan
                // dialog.
                ContextCompat.startActivity(
                    dialog.context,
                    Intent("android.settings.WIFI_SETTINGS").setFlags(268435456),
                    null
                )
                dialog.dismiss()
            }

            5 -> {
                val mainActivity = b_5 as MainActivity

                // Non-premium users get the premium prompt instead, and no analytics event is
                // logged.
                if (mainActivity.hasPremium()) {
                    val intent = Intent(mainActivity, WebMediaActivity::class.java)
                    EmptyNullIntentArgs.invoke(intent)
                    mainActivity.startActivityForResult(intent, -1, null)
                    AnalyticsLogger.logEvent("App", "Main_Youtube")
                } else {
                    mainActivity.showPremium()
                }
            }

            6 -> {
                val mirroringActivity = b_5 as MirroringActivity

                run {
                    // Only non-premium users whose keyLoadInterWebBrowser preference is true take
                    // this path. The return inside the inline run exits onClick itself, so the
                    // browser is not started here and showInterstitialAd is not called.
                    if (!AdUtils.isPremium() && NativeAdManager.getBooleanPref(
                            mirroringActivity,
                            NativeAdManager.keyLoadInterWebBrowser
                        )
                    ) {
                        c_2.a()
                            .h(
                                mirroringActivity,
                                AdUtils.interstitialAd,
                                MirroringLaunchAdCallback(mirroringActivity)
                            )
                        return
                    }
                    val intent = Intent(mirroringActivity, MirroringWebBrowserActivity::class.java)
                    MirroringNoopIntentActionB.invoke(intent)
                    mirroringActivity.startActivityForResult(intent, -1, null)
                    // Reached for premium users or when the preference is off, right after the
                    // browser launch is requested.
                    mirroringActivity.showInterstitialAd()
                }
            }

            7 -> {
                val playAudioOnPhoneActivity = b_5 as PlayAudioOnPhoneActivity

                playAudioOnPhoneActivity.onBackPressed()
            }

            8 -> {
                val playMediaActivity = b_5 as PlayMediaActivity
                val mediaControl = playMediaActivity.viewModel.mediaControl
                // With no control object the click does nothing. Otherwise isPaused picks the
                // toggle: playing media is paused and paused media is played. Each call reports
                // back through a listener bound to the activity.
                if (mediaControl != null) {
                    if (!playMediaActivity.isPaused) {
                        mediaControl.pause(PlayMediaOffResponseListener(playMediaActivity))
                    } else {
                        mediaControl.play(PlayMediaOnResponseListener(playMediaActivity))
                    }
                }
            }

            else -> {
                val premiumActivity = b_5 as PremiumActivity

                premiumActivity.finish()
            }
        }
    }
}
