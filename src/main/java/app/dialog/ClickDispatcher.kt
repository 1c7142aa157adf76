/*
 * Routes clicks from many screens through one listener class: each instance holds a target object
 * and an integer action id, and onClick casts the target to the type that id expects before
 * calling into it. Most branches either launch another activity or call into the target's view
 * model; others copy text, change the app language, start a purchase or close a screen. No state
 * is kept between clicks beyond the two constructor values.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.Toast
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.ConnectDevicesActivity
import com.drarirel.casttotv.screenmirroring.screen.ConnectDevicesIntentConfigurer
import com.drarirel.casttotv.screenmirroring.screen.FavoriteActivity
import com.drarirel.casttotv.screenmirroring.screen.IntroActivity
import com.drarirel.casttotv.screenmirroring.screen.LanguageActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MirroringNoopIntentActionC
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuNoopIntentActionA
import com.drarirel.casttotv.screenmirroring.screen.MirroringActivity
import com.drarirel.casttotv.screenmirroring.screen.MirroringWebBrowserActivity
import com.drarirel.casttotv.screenmirroring.screen.MuteResponseListener
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneCallback
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.TutorialCastActivity
import com.drarirel.casttotv.screenmirroring.screen.WebBrowserCastActivity
import app.filemenu.FileAction
import app.filemenu.FileFunctionSheet
import app.main.AnalyticsLogger
import storage.PrefsHelper
import purchase.PurchaseManager
import java.util.Locale

// Shared click listener: the action id selects which screen's handler runs on target.
class ClickDispatcher(val target: Any?, val action: Int) :
    View.OnClickListener {
    /**
     * Each action id expects a specific target type; a mismatched target throws
     * ClassCastException. Ids outside 3 to 14 fall to the last branch.
     */
    override fun onClick(view: View) {
        when (action) {
            3 -> {
                // The listener sees the action while the sheet is still showing; the sheet is
                // dismissed only afterwards.
                val sheet = target as FileFunctionSheet<*>
                sheet.listener.onAction(FileAction.DELETE_FROM_RECENT)
                sheet.dismiss()
            }

            4 -> {
                val activity = target as ConnectDevicesActivity
                val intent = Intent(activity, WebBrowserCastActivity::class.java)
                ConnectDevicesIntentConfigurer.invoke(intent)
                // A negative request code means Android delivers no result back to this activity.
                activity.startActivityForResult(intent, -1, null)
            }

            5 -> {
                val activity = target as LanguageActivity
                // Without a selection only a toast is shown and the screen stays open.
                if (activity.languageAdapter.selectedLanguage == "") {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_select),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val languageCode = activity.languageAdapter.selectedLanguage
                    // A null code skips the locale change and the saved preference, but the screen
                    // below still navigates onward.
                    if (languageCode != null) {
                        val locale = Locale(languageCode)
                        Locale.setDefault(locale)
                        val resources = activity.resources
                        // The configuration is copied so the current one is not edited in place
                        // before updateConfiguration applies the new locale.
                        val configuration = Configuration(resources.configuration)
                        configuration.locale = locale
                        resources.updateConfiguration(configuration, resources.displayMetrics)
                        PrefsHelper.prefs.edit().putString("language_config", languageCode)
                            .apply()
                    }
                    // The "lang" flag picks the next screen: when it is false or missing the intro
                    // opens, otherwise the main screen; finishAffinity then closes this activity
                    // and the ones below it in its task.
                    if (!activity.getSharedPreferences("dataCastTV", 0).getBoolean("lang", false)) {
                        activity.activityLauncher.launch(Intent(activity, IntroActivity::class.java))
                        activity.finishAffinity()
                    } else {
                        activity.activityLauncher.launch(Intent(activity, MainActivity::class.java))
                        activity.finishAffinity()
                    }
                }
            }

            6 -> {
                val activity = target as MainActivity
                // Without permission the click only asks for it; nothing is logged or launched, so
                // the user must tap again once it is granted.
                if (!activity.hasPermission()) {
                    activity.requestPermission()
                } else {
                    // The analytics event is logged only when mirroring actually starts.
                    AnalyticsLogger.logEvent("App", "Main_Mirror")
                    val intent = Intent(activity, MirroringActivity::class.java)
                    MirroringNoopIntentActionC.invoke(intent)
                    activity.startActivityForResult(intent, -1, null)
                }
            }

            7 -> {
                val activity = target as MenuActivity
                val intent = Intent(activity, FavoriteActivity::class.java)
                MenuNoopIntentActionA.invoke(intent)
                activity.startActivityForResult(intent, -1, null)
            }

            8 -> {
                val activity = target as MirroringWebBrowserActivity
                // Copies the text currently shown in tvIp; the else branch does the same for a
                // different activity type.
                val manager = activity.getSystemService("clipboard") as ClipboardManager
                val data = ClipData.newPlainText("Copied Text", activity.binding.tvIp.text)
                manager.setPrimaryClip(data)
                activity.toast(activity.resources.getString(R.string.copied_text))
            }

            9 -> {
                val activity = target as PlayAudioActivity
                // Skip forward 15 seconds, but not past the end.
                var position = activity.position + 15000
                val duration = activity.duration
                // For example, a position of 100000 ms gives 115000, which a duration of 110000
                // clamps to 110000; when mediaControl is null no seek happens.
                if (position > duration) {
                    position = duration
                }
                activity.viewModel.mediaControl?.seek(position, null)
            }

            10 -> {
                val activity = target as PlayAudioOnPhoneActivity
                // Moving to the next track, and what follows it, is left to the view model and the
                // callback wrapping this activity.
                activity.viewModel.playNextAudio(PlayAudioOnPhoneCallback(activity))
            }

            11 -> {
                val activity = target as PlayMediaActivity
                val control = activity.viewModel.getVolumeControl()
                // The requested mute state is the opposite of the activity's isMuted flag; a null
                // volume control makes the click do nothing.
                control?.setMute(!activity.isMuted, MuteResponseListener(activity))
            }

            12 -> {
                val activity = target as PlayVideoOnPhoneActivity
                val model = activity.viewModel.currentVideo.value
                // With no current video value the click is ignored.
                if (model != null) {
                    activity.downloadAndPlay(model)
                }
            }

            13 -> {
                val activity = target as PremiumActivity
                // Always requests the yearly subscription product, whatever the screen shows.
                PurchaseManager.getInstance().purchase(activity, "sub_yearly")
            }

            14 -> {
                val activity = target as TutorialCastActivity
                activity.finish()
            }

            else -> {
                val activity = target as WebBrowserCastActivity
                val manager = activity.getSystemService("clipboard") as ClipboardManager
                val data = ClipData.newPlainText("Copied Text", activity.binding.tvIp.text)
                manager.setPrimaryClip(data)
                activity.toast(activity.resources.getString(R.string.copied_text))
            }
        }
    }
}
