/*
 * While it runs, calls volumeDown on the TV about every 200 ms and restarts each second until
 * cancelled.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.os.CountDownTimer

class VolumeDownTimer(private val activity: PlayMediaActivity) : CountDownTimer(1000, 200) {
    override fun onTick(millisUntilFinished: Long) {
        activity.viewModel.getVolumeControl()?.volumeDown(null)
    }

    override fun onFinish() {
        start()
    }
}
