package com.applovin.impl.mediation.debugger.ui.testmode

import android.Manifest
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import android.content.Intent
import com.drarirel.casttotv.screenmirroring.screen.LanguageActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity

/** Click listener whose behaviour is chosen by [kind]; [target] is the screen the click acts on. */
class d_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Home's mini remote: the remote of what is cast, the video or audio remote for a video or a song, else
            // the queue remote.
            6 -> {
                val activity = target as MainActivity
                val remote = when {
                    activity.viewModel.currentVideo.value != null -> PlayVideoActivity::class.java
                    activity.viewModel.currentAudio.value != null -> PlayAudioActivity::class.java
                    else -> PlayMediaActivity::class.java
                }
                activity.startActivity(Intent(activity, remote))
            }

            // Menu's language entry: Main has set "lang", so the full list opens with a back button.
            7 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, LanguageActivity::class.java))
            }

            // Permission screen's notification entry; the screen rechecks it under 1113.
            8 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        target as Activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1113
                    )
                } else {
                    (target as PermissionActivity).updatePermissionViews()
                }
            }
        }
    }
}
