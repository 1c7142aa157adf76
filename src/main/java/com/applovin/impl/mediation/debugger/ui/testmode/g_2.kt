package com.applovin.impl.mediation.debugger.ui.testmode

import android.Manifest
<<<<<<< HEAD
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import app.main.AppRater

/** Click listener whose behaviour is chosen by [kind]; [target] is the screen the click acts on. */
class g_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The Drive screen's toolbar back arrow.
            1 -> (target as Activity).onBackPressed()

            // Menu's "rate us": the entry hides once rated.
            6 -> {
                val activity = target as Activity
                AppRater.markRatingDone(activity)
                AppRater.openPlayStore(activity)
            }

            // Permission screen's media access: 1111 asks for the media types, 1112 for storage
            // before Android 13.
            7 -> {
                val activity = target as Activity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                        ),
=======
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import app.main.AppRater

/** Click listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class g_2(@JvmField val b: Any?, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            5 -> {
                val activity = b as MainActivity
                // Toggles the TV's playback; with no media control the tap does nothing.
                val control = activity.viewModel.mediaControl
                if (activity.isPlaying) control?.pause(null) else control?.play(null)
            }
            6 -> {
                val activity = b as MenuActivity
                try {
                    AppRater.openPlayStore(activity)
                    AppRater.markRatingDone(activity)
                } catch (_: ActivityNotFoundException) {
                }
            }
            7 -> {
                val activity = b as PermissionActivity
                // Media access: the three media permissions on API 33+, storage below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO),
>>>>>>> 4227dc8 (Start flow, pending until the shared click holders' other screens build: testmode e_2/g_2/d_2/f_2 and androidx.activity k_2/l_2 with the kinds the start screens create, RateClickListener, PermissionNativeAdCallback; StartFlowTest (language, intro, permissions, menu). Checked in a scratch build with the holders trimmed: RunApp walks Splash to Main and the 5 tests pass)
                        1111
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
<<<<<<< HEAD
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
=======
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
>>>>>>> 4227dc8 (Start flow, pending until the shared click holders' other screens build: testmode e_2/g_2/d_2/f_2 and androidx.activity k_2/l_2 with the kinds the start screens create, RateClickListener, PermissionNativeAdCallback; StartFlowTest (language, intro, permissions, menu). Checked in a scratch build with the holders trimmed: RunApp walks Splash to Main and the 5 tests pass)
                        1112
                    )
                }
            }
        }
    }
}
