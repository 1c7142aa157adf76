/*
 * A second click listener uses the same dispatch pattern: a selects a branch of onClick, and b is
 * cast to the type that branch needs, so a mismatched pair throws ClassCastException. Branches
 * confirm or dismiss dialogs, report PLAY_ON_PHONE from a file sheet, open device selectors, seek
 * forward or step to the next item, open a cast sheet, or start the audio and video players. The
 * audio launch can be routed through an interstitial ad first, depending on premium status, ad
 * load state and a stored preference. Any a not listed (0, 2 or above 12) reaches the else branch,
 * which treats b as VideosActivity.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.content.Intent
import android.view.View
import app.belnolor.EmptyLaunchIntent
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import com.drarirel.casttotv.screenmirroring.screen.AudioActivity
import com.drarirel.casttotv.screenmirroring.screen.AudioAdCallback
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MirroringActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity
import com.drarirel.casttotv.screenmirroring.screen.PlaylistActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import com.drarirel.casttotv.screenmirroring.screen.PrintResponseListener
import app.belnolor.EmptyLaunchIntent as IntentLauncherInit
import app.connectdevice.QuestionDialogFragment
import app.filemenu.CastBottomSheet
import app.filemenu.FileAction
import app.filemenu.FileFunctionSheet
import app.dialog2.ConfirmDialog
import app.main.AdUtils
import app.main.AnalyticsLogger
import app.main.NativeAdManager
import java.util.HashMap

/** Click listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class n_2(@JvmField val b: Any?, @JvmField val a: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            1 -> {
                val b = this.b as ConfirmDialog
                val c = ConfirmDialog.DEFAULT_VALUE
                // onConfirm is optional; when it is null the click does nothing, and nothing in
                // this branch dismisses the dialog.
                b.config.onConfirm?.onClick(b)
            }
            3 -> {
                val b = this.b as FileFunctionSheet<*>
                val f = FileFunctionSheet.DEFAULT_STATE
                b.listener.onAction(FileAction.PLAY_ON_PHONE)
                // The listener hears PLAY_ON_PHONE before the sheet closes.
                b.dismiss()
            }
            4 -> {
                val b = this.b as QuestionDialogFragment
                val e = QuestionDialogFragment.DEFAULT_ID
                // Unlike the OK path in the other listener, this branch only dismisses and invokes
                // no callback.
                b.dismiss()
            }
            5 -> {
                val b = this.b as AudioActivity
                val p = AudioActivity.DEFAULT_INDEX
                b.binding.edtSearch.setText("")
            }
            6 -> {
                val b = this.b as ImagesActivity
                val p = ImagesActivity.BANNER_SIZE_KEY
                b.showDeviceSelector(true)
            }
            7 -> {
                val b = this.b as MainActivity
                val q: Int = MainActivity.DEFAULT_VALUE
                // With permission missing, the click only triggers the request, and the audio
                // screen is not opened on this tap.
                if (!b.hasPermission()) {
                    b.requestPermission()
                } else {
                    // Show an interstitial first when ads are allowed; its callback opens the screen
                    if (!AdUtils.isPremium() && AdUtils.isInterstitialLoaded()) {
                        // The ad path needs all three checks to pass: not premium, an interstitial
                        // loaded, and the keyLoadInterVideoImageAudio preference true. The early
                        // return then skips the direct launch, the logging and the ad reload
                        // below.
                        if (NativeAdManager.getBooleanPref(b, NativeAdManager.keyLoadInterVideoImageAudio)) {
                            com.nlbn.ads.util.c_2.a().h(b, AdUtils.interstitialAd, AudioAdCallback(b))
                            return
                        }
                    }
                    // Otherwise AudioActivity starts directly after its intent is passed to
                    // EmptyLaunchIntent; request code -1 is negative, so startActivityForResult
                    // behaves like a plain start and returns no result.
                    val intent = Intent(b, AudioActivity::class.java)
                    EmptyLaunchIntent.invoke(intent)
                    b.startActivityForResult(intent, -1, null)
                    AnalyticsLogger.logEvent("App", "Main_Audio")
                    // A fresh interstitial load is requested only after a direct launch, not after
                    // the ad path.
                    b.loadInterstitialAd()
                }
            }
            8 -> {
                val b = this.b as MirroringActivity
                val j = MirroringActivity.ZERO_VALUE
                b.finish()
            }
            9 -> {
                val b = this.b as PlayMediaActivity
                val s = PlayMediaActivity.DEFAULT_VALUE
                // The target is 15000 ms ahead, capped at the duration: at position 50000 with
                // duration 60000 it becomes 60000, not 65000.
                var l = b.currentPosition + 15000L
                val m = b.duration
                if (l > m) {
                    l = m
                }
                // No seek happens when mediaControl is null.
                b.viewModel.mediaControl?.seek(l, PrintResponseListener())
            }
            10 -> {
                val b = this.b as PlayMediaOnPhoneActivity
                val k = PlayMediaOnPhoneActivity.DEFAULT_INDEX
                // This mirrors the previous-item branch of the other listener; the item returned
                // by playNextMediaItem becomes currentMediaItem.
                b.viewModel.playNextMediaItem { b.viewModel.currentMediaItem.value = it }
            }
            11 -> {
                val b = this.b as PlayVideoActivity
                val s = PlayVideoActivity.DEFAULT_VALUE
                // videoList, currentVideo and its path must all be non-null here, since each is
                // unwrapped with !!. The sheet gets a mutable copy of the list plus the current
                // path, and is shown under its class name as the fragment tag.
                CastBottomSheet(b.viewModel.videoList.value!!.toMutableList(), (b.viewModel.currentVideo.value!! as VideoModel).path!!)
                    .show(b.supportFragmentManager, CastBottomSheet::class.java.name)
            }
            12 -> {
                val b = this.b as PlaylistActivity
                val k = PlaylistActivity.DEFAULT_VALUE
                b.showDeviceSelector(true)
            }
            else -> {
                val b = this.b as VideosActivity
                val q: Int = VideosActivity.DEFAULT_POSITION
                // With no current video the click is ignored.
                if (b.viewModel.currentVideo.value == null) return
                val intent = Intent(b, PlayVideoActivity::class.java)
                // IntentLauncherInit is EmptyLaunchIntent under an alias, so this intent is
                // prepared the same way as the audio launch, and request code -1 again means no
                // result comes back.
                IntentLauncherInit.invoke(intent)
                b.startActivityForResult(intent, -1, null)
            }
        }
    }
}
