/*
 * Cycles the downloading dialog's five icons through three connection states, sharing the dialog's
 * animationState as the step counter. The timer runs for 800 ms with a 1,000,000 ms interval, so
 * each run gives a single tick right after start and then finishes. onFinish starts it again, so
 * each state lasts about 800 ms and the loop repeats.
 */
package app.connectdevice

import android.os.CountDownTimer
import com.drarirel.casttotv.screenmirroring.R

class ConnectionAnimTimer(val dialog: DownloadingDialog) : CountDownTimer(800, 1000000) {
    override fun onTick(millisUntilFinished: Long) {
        // States advance 0 → 1 → 2 → 0; any other value matches no branch and leaves the icons and
        // state unchanged.
        when (dialog.animationState) {
            0 -> {
                dialog.binding.icon3.setImageResource(R.drawable.ic_phone_connected)
                dialog.binding.icon1.setImageResource(R.drawable.ic_dot_dot_dot_connected)

                dialog.binding.icon4.setImageResource(R.drawable.ic_tv_disconnected)
                dialog.binding.icon2.setImageResource(R.drawable.ic_dot_dot_dot_disconnected)
                dialog.binding.icon5.setImageResource(R.drawable.ic_wifi_disconnected)

                dialog.animationState = 1
            }

            1 -> {
                dialog.binding.icon3.setImageResource(R.drawable.ic_phone_disconnected)
                dialog.binding.icon1.setImageResource(R.drawable.ic_dot_dot_dot_disconnected)

                dialog.binding.icon4.setImageResource(R.drawable.ic_tv_connected)
                dialog.binding.icon2.setImageResource(R.drawable.ic_dot_dot_dot_connected)

                dialog.animationState = 2
            }

            // Only the TV and Wi-Fi icons change here, so the phone and both dot icons keep the
            // images set in state 1.
            2 -> {
                dialog.binding.icon4.setImageResource(R.drawable.ic_tv_disconnected)
                dialog.binding.icon5.setImageResource(R.drawable.ic_wifi_connected)

                dialog.animationState = 0
            }

        }
    }

    override fun onFinish() {
        start()
    }
}
