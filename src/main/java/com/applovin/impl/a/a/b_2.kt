/*
 * Handles taps for many screens of a screen-casting app through one View.OnClickListener: a picks
 * the screen and b is that screen or sheet, cast to the matching type. Each branch does one thing:
 * it closes or finishes the screen, opens a premium or cast sheet, starts a purchase, toggles
 * mirroring or controls playback. There are no branches 0 or 1, so those values, like any a above
 * 14, land in the else branch and require b to be a WebMediaActivity. A wrong pairing of a and b
 * throws ClassCastException on the first tap.
 */
package com.applovin.impl.a.a

import android.content.Intent
import android.view.View
import android.widget.Toast
import purchase.PurchaseManager
import app.ui.binding.ActivityVideoBinding
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.ConnectDevicesActivity
import com.drarirel.casttotv.screenmirroring.screen.LanguageActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuNoopIntentActionD
import com.drarirel.casttotv.screenmirroring.screen.MirroringWebBrowserActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.AudioItemSelectListener
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.TutorialCastActivity
import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity
import app.filemenu.CastBottomSheet
import app.filemenu.VideoPickerSheet
import app.main.AdUtils
import app.main.AnalyticsLogger

class b_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (a) {
            2 -> {
                val sheet = b as VideoPickerSheet
                val d = VideoPickerSheet.DEFAULT_VALUE
                sheet.dismiss()
            }
            3 -> {
                val activity = b as ConnectDevicesActivity
                val k = ConnectDevicesActivity.DEFAULT_VALUE
                Toast.makeText(activity, activity.getString(R.string.txt_smaple), Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val activity = b as LanguageActivity
                val k = LanguageActivity.INITIAL_INDEX
                activity.finish()
            }
            5 -> {
                val activity = b as MainActivity
                val q = MainActivity.NO_VALUE
                // When not connected, a tap only requests a connection and logs nothing; once
                // connected, it logs App/Main_Cast and opens the device selector.
                if (!activity.isConnected()) {
                    activity.requestConnection()
                } else {
                    AnalyticsLogger.logEvent("App", "Main_Cast")
                    activity.showDeviceSelector(false)
                }
            }
            6 -> {
                val activity = b as MenuActivity
                val i = MenuActivity.ZERO_VALUE
                val intent = Intent(activity, PremiumActivity::class.java)
                MenuNoopIntentActionD.invoke(intent)
                // Android treats a negative request code like startActivity, so no result comes
                // back to this screen.
                activity.startActivityForResult(intent, -1, null)
            }
            7 -> {
                val activity = b as MirroringWebBrowserActivity
                val j = MirroringWebBrowserActivity.ZERO_VALUE
                // The same fixed toast text is shown before the toggle on every tap.
                activity.toast("Start Mirroring")
                activity.toggleMirroring()
            }
            8 -> {
                val activity = b as PlayAudioActivity
                val r = PlayAudioActivity.NO_VALUE
                val mediaControl = activity.viewModel.mediaControl
                // With no media control present, the tap has no effect.
                if (mediaControl != null) {
                    mediaControl.stop(null)
                }
            }
            9 -> {
                val activity = b as PlayAudioOnPhoneActivity
                val flag = PlayAudioOnPhoneActivity.FLAG
                // A fresh listener bound to this activity is created on each tap.
                activity.viewModel.playPreviousAudio(AudioItemSelectListener(activity))
            }
            10 -> {
                val activity = b as PlayMediaActivity
                val s1 = PlayMediaActivity.ZERO_VALUE
                // Both LiveData values are unwrapped with !!, so a tap before either is set throws
                // NullPointerException; toMutableList gives the sheet its own copy of the list.
                val list = activity.viewModel.mediaItemList.value!!.toMutableList()
                val current = activity.viewModel.currentMediaItem.value!!
                val url = current.url
                // The class name doubles as the fragment tag.
                CastBottomSheet(list, url).show(activity.getSupportFragmentManager(), CastBottomSheet::class.java.getName())
            }
            11 -> {
                val activity = b as PlayVideoActivity
                val s1 = PlayVideoActivity.DEFAULT_VALUE
                activity.onBackPressed()
            }
            12 -> {
                val activity = b as PlayVideoOnPhoneActivity
                val l = PlayVideoOnPhoneActivity.DEFAULT_FLAG
                // After pausing, the button shows ic_pause; after starting, it shows ic_play.
                if (activity.binding.videoView.isPlaying()) {
                    activity.binding.videoView.pause()
                    activity.binding.imagePlay.setImageResource(R.drawable.ic_pause)
                } else {
                    activity.binding.videoView.start()
                    activity.binding.imagePlay.setImageResource(R.drawable.ic_play)
                }
            }
            13 -> {
                val activity = b as PremiumActivity
                val k = PremiumActivity.defaultMode
                val purchaseManager = PurchaseManager.getInstance()
                val interstitial = AdUtils.interstitialAd
                // The purchase always uses the product id "sub_monthly", whatever the screen
                // shows.
                purchaseManager.purchase(activity, "sub_monthly")
            }
            14 -> {
                val activity = b as TutorialCastActivity
                val j = TutorialCastActivity.DEFAULT_VALUE
                activity.finish()
            }
            else -> {
                // The else branch catches every a outside 2 to 14.
                val activity = b as WebMediaActivity
                val l = WebMediaActivity.DEFAULT_VALUE
                // Clicking only asks, through the accept dialog. It does not finish the activity
                // itself.
                activity.showAcceptDialog { activity.finish() }
            }
        }
    }
}
