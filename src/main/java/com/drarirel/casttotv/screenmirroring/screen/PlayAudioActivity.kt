/*
 * Casts a local audio track to a connected TV and mirrors its playback state on screen. initData
 * copies the view model's audio list into a queue, and the currentAudio observer starts a new cast
 * through CastServer each time the current track changes, including when the next and previous
 * buttons set it. A timer that restarts itself polls the receiver's position to update the elapsed
 * time and the seekbar. The playState observer sets the isPaused flag, which decides whether a tap
 * on the play button sends pause or play. Both volume buttons share one repeating timer, and
 * onDestroy cancels both timers and then stops playback.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.SeekBar
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import app.main.AdUtils
import app.main.NativeAdManager
import app.belnolor.CastBaseActivity
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import app.ui.binding.ActivityPlayMediaBinding
import app.connectdevice.DownloadingDialog
import app.util.statusBarHeight
import listeners.MuteStateListener2
import media.server.CastServer
import lists.ListUtils
import app.filemenu.CastBottomSheet
import java.text.SimpleDateFormat
import java.util.TimeZone

class PlayAudioActivity : CastBaseActivity<ActivityPlayMediaBinding>() {
    companion object {
        const val NO_VALUE = 0
    }

    lateinit var dialogDownloading: DownloadingDialog

    /** Asked by AudioCastListener once each track plays on the TV. */
    lateinit var durationListener: MediaControl.DurationListener

    /**
     * Length of the current track in milliseconds, first taken from the audio model and then
     * possibly replaced by the receiver's reply; the seek target and the seekbar percentage are
     * both derived from it.
     */
    var duration: Long = 1L
    private var countDownTimer: CountDownTimer? = null

    /**
     * Last position in milliseconds reported by the receiver during polling.
     */
    var position: Long = 0L

    /**
     * Set by updatePlayPauseIcon to true when the receiver reports Playing and to false on Paused
     * or Finished; the play button sends pause when it is true and play otherwise.
     */
    private var isPaused = false
    /**
     * Starts false and is flipped only after a setMute call succeeds, so the icon and label follow
     * confirmed state.
     */
    var isMuted = false

    /**
     * True while the user drags the seekbar, so polling does not move the thumb under their
     * finger.
     */
    private var isSeeking = false
    override fun createBinding(): ActivityPlayMediaBinding {
        val binding = ActivityPlayMediaBinding.inflate(LayoutInflater.from(this))
        return binding
    }

    override fun initViews() {
        applyImmersiveMode(this)
        val padding = resources.getDimensionPixelOffset(R.dimen._10sdp)

        // The top padding adds the status bar height so the content clears the status bar.
        binding.contentLayout.setPadding(
            padding,
            padding + statusBarHeight(),
            padding,
            padding
        )

        dialogDownloading = DownloadingDialog(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDownloading.setOnDismissListener {
            binding.frAds.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        val listAudio = ArrayList<AudioModel>()
        listAudio.addAll(viewModel.audioList.value!!)
        // indexOfFirst yields -1 when no path matches, and the !! calls throw if there is no
        // current audio or it has no path.
        val indexAudio = listAudio.indexOfFirst { it.path == viewModel.currentAudio.value!!.path!! }
        ListUtils.setCurrentIndex(listAudio, indexAudio)
        viewModel.audioQueue.value = listAudio
        viewModel.currentAudio.observe(this) {
            it ?: return@observe
            binding.txtTitle.text = it.songName
            duration = it.duration
            // Tracks of one hour (3600000 ms) or longer get an hour field: 3725000 ms shows
            // 01:02:05, while 125000 ms shows 02:05. UTC keeps the local time zone from shifting a
            // length formatted as a time.
            binding.txtDuration.text = (if (it.duration >= 3600000)
                SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it.duration)
            else
                SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it.duration))
            // Ads are hidden while the downloading dialog is up, and its dismiss listener makes
            // them visible again.
            binding.frAds.visibility = View.INVISIBLE


            dialogDownloading.show()
            // Each new track value starts its own cast with an AudioCastListener bound to that
            // track.
            CastServer.startCast(this@PlayAudioActivity, it.path, AudioCastListener(this@PlayAudioActivity, it))
        }

        viewModel.isConnected.observe(this) {
            binding.icCasting.isGone = !it
        }
        // The receiver's duration, asked once each track plays, replaces the model's value only when
        // it is positive, so a missing or zero reply keeps the value from the audio model.
        durationListener = object : MediaControl.DurationListener {
            override fun onSuccess(`object`: Long?) {
                val d = `object` as Long?
                Log.e("Duration", d.toString())
                if (d != null && d > 0) {

                    binding.txtDuration.text = (if (d >= 3600000)
                        SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d)
                    else
                        SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d))
                    duration = d
                }
            }

            override fun onError(error: ServiceCommandError?) {
            }
        }
        viewModel.playState.observe(this) {
            when (it) {
                MediaControl.PlayStateStatus.Playing -> {
                    updatePlayPauseIcon(true)
                }
                MediaControl.PlayStateStatus.Paused,
                MediaControl.PlayStateStatus.Finished -> updatePlayPauseIcon(false)
                else -> {
                }
            }
        }
        // Polling starts only after the observers and the duration listener exist.
        positionTimer.start()

        viewModel.getVolumeControl()?.getMute(MuteStateListener2(this@PlayAudioActivity))

    }

    override fun initListeners() {
        binding.icBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.layoutStop.setOnClickListener {
            // The activity finishes only in the callback, after playback has been stopped.
            viewModel.stopPlayback { finish() }
        }

        binding.icPlay.setOnClickListener {
            if (isPaused) {
                viewModel.mediaControl?.pause(null)
            } else {
                viewModel.mediaControl?.play(null)
            }
        }

        binding.icNext.setOnClickListener {
            // Setting currentAudio fires the observer in initData, which shows the dialog and
            // casts the new track.
            viewModel.playNextAudio {
                viewModel.currentAudio.value = it
            }
        }

        binding.icPrevious.setOnClickListener {
            viewModel.playPreviousAudio {
                viewModel.currentAudio.value = it
            }
        }
        binding.layoutMute.setOnClickListener {
            // Asks for the opposite of the current flag; on error nothing changes, so the UI keeps
            // the last confirmed state.
            viewModel.getVolumeControl()?.setMute(!isMuted, object : ResponseListener<Any> {
                override fun onSuccess(`object`: Any?) {
                    isMuted = !isMuted
                    binding.icMute.setImageResource(if (isMuted) R.drawable.ic_sound else R.drawable.ic_mute)
                    binding.txtMute.text =
                        resources.getString(if (isMuted) R.string.unmute else R.string.mute)
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })

        }
        binding.layoutQueue.setOnClickListener {
            // The sheet gets its own mutable copy of the queue and the current path, or an empty
            // path when no track is set.
            CastBottomSheet(viewModel.audioQueue.value!!.toMutableList(), viewModel.currentAudio.value?.path ?: "").show(supportFragmentManager, CastBottomSheet::class.java.name)
        }
        binding.layoutMode.setOnClickListener {

        }
        // Holding the button repeats the volume step until it is released
        binding.icUp.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Both volume buttons share this one timer field, so any running timer is
                    // cancelled before a new one is made and two can never step the volume at
                    // once.
                    countDownTimer?.cancel()
                    countDownTimer = object : CountDownTimer(1000, 200) {
                        override fun onTick(millisUntilFinished: Long) {
                            viewModel.getVolumeControl()?.volumeUp(null)
                        }

                        override fun onFinish() {
                            start()
                        }
                    }
                    countDownTimer?.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> countDownTimer?.cancel()
            }
            // Returning true consumes the gesture, so the later ACTION_UP or ACTION_CANCEL reaches
            // this listener and stops the timer.
            true
        }
        binding.icDown.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Same scheme as the up button: cancel any running timer, then step down about
                    // every 200 ms while held.
                    countDownTimer?.cancel()
                    countDownTimer = object : CountDownTimer(1000, 200) {
                        override fun onTick(millisUntilFinished: Long) {
                            viewModel.getVolumeControl()?.volumeDown(null)
                        }

                        override fun onFinish() {
                            start()
                        }
                    }
                    countDownTimer?.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> countDownTimer?.cancel()
            }
            true
        }
        binding.icRewind.setOnClickListener {
            viewModel.mediaControl?.rewind(null)
        }
        binding.icFastForward.setOnClickListener {
            viewModel.mediaControl?.fastForward(null)
        }

        binding.seekbarController.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                // Progress is a percentage of duration: with duration 200000 ms and progress 25,
                // the seek goes to 50000 ms.
                val seek = (duration * p0?.progress!!) / 100
                viewModel.mediaControl?.seek(seek, object : ResponseListener<Any> {
                    override fun onSuccess(`object`: Any?) {
                        print("Success")
                    }

                    override fun onError(error: ServiceCommandError?) {
                        print("Error")
                    }
                })
                // Polling resumes as soon as the seek is sent, without waiting for its reply.
                isSeeking = false
            }

        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the native ad into frAds once the activity is created.
        NativeAdManager.showNativeAd(
            this,
            NativeAdManager.nativeConnectedVideoAudioName,
            binding.frAds
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers restart themselves in onFinish, so they keep running until cancelled here.
        positionTimer.cancel()
        countDownTimer?.cancel()
        // Leaving the screen by any route also stops playback on the receiver, with an empty
        // completion callback.
        viewModel.stopPlayback {}
    }

    private fun updatePlayPauseIcon(playing: Boolean) {
        // A Playing status sets the flag to true and shows ic_play; any other status passed here
        // sets it to false and shows ic_pause.
        isPaused = if (playing) {
            binding.icPlay.setImageResource(R.drawable.ic_play)
            true
        } else {
            binding.icPlay.setImageResource(R.drawable.ic_pause)
            false
        }
    }

    // Polls the playback position every 200 ms and restarts itself when finished
    private val positionTimer = object : CountDownTimer(200, 200) {
        override fun onTick(millisUntilFinished: Long) {
            // Skips the request while dragging, but the timer keeps ticking, so polling resumes on
            // the next tick after release.
            if (isSeeking) return
            viewModel.mediaControl?.getPosition(object : MediaControl.PositionListener {
                override fun onSuccess(`object`: Long?) {
                    val value = `object` as Long?
                    if (value != null) {
                        position = value
                        binding.txtRealtime.text = (if (position >= 3600000)
                            SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(position)
                        else
                            SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(position))

                        // Progress is position as a percentage of duration: 30000 ms into a 120000
                        // ms track gives 25. The check keeps a zero duration out of the division.
                        if (duration > 0) {
                            binding.seekbarController.setProgress(
                                ((position * 100) / duration).toInt(),
                                true
                            )
                        }
                    }
                }

                override fun onError(error: ServiceCommandError?) {
                    System.out.print("${error?.localizedMessage}")
                }
            })
        }

        override fun onFinish() {
            // Restarting on finish makes the 200 ms timer poll without end until onDestroy cancels
            // it.
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Premium users get the ad container emptied on every resume.
        if (AdUtils.isPremium()) binding.frAds.removeAllViews()
        // stopped is shared state from the base activity; when it is set, it is cleared and the
        // native ad is loaded again.
        if (stopped) {
            stopped = false
            NativeAdManager.showNativeAd(
                this,
                NativeAdManager.nativeConnectedVideoAudioName,
                binding.frAds
            )
        }
    }
}
