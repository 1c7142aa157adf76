package com.applovin.impl.mediation.debugger.ui.testmode

import android.Manifest
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import app.main.AppRater
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity

/** Click listener whose behaviour is chosen by [kind]; [target] is the screen the click acts on. */
class g_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The Drive screen's toolbar back arrow.
            1 -> (target as Activity).onBackPressed()

            // Home's play/pause on the TV; with no media control the tap does nothing.
            5 -> {
                val activity = target as MainActivity
                val control = activity.viewModel.mediaControl
                if (activity.isPlaying) control?.pause(null) else control?.play(null)
            }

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
                        1111
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        1112
                    )
                }
            }

            // The Videos list's empty view opens its album choice, as the Images list's does.
            10 -> (target as VideosActivity).listPopupWindow.show()
        }
    }
}
