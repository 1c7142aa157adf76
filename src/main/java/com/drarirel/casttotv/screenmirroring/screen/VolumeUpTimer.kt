/*
 * While it runs, calls volumeUp on the TV about every 200 ms and restarts each second until
 * cancelled.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.os.CountDownTimer

class VolumeUpTimer(private val activity: PlayMediaActivity) : CountDownTimer(1000, 200) {
    override fun onTick(millisUntilFinished: Long) {
        activity.viewModel.getVolumeControl()?.volumeUp(null)
    }

    override fun onFinish() {
        start()
    }
}
