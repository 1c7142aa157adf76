/*
 * Controls a video that is being cast to a TV. It builds a queue with the current video first.
 * Each time the current video changes, it starts casting that video. About every 200 ms it polls
 * the TV's play position to update the time text and seek bar. Play, pause, seek, volume and mute
 * commands go through the view model's media and volume controls. duration, currentPosition,
 * isPaused and isMuted are shared between the timers, the listeners and the click handlers, and
 * initData needs videoList and currentVideo to be set before it runs.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.SeekBar
import app.main.AdUtils
import app.main.NativeAdManager
import app.belnolor.CastBaseActivity
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import app.connectdevice.DownloadingDialog
import app.ui.binding.ActivityPlayMediaBinding
import app.filemenu.CastBottomSheet
import listeners.MuteStateListener
import lists.ListUtils
import media.server.CastServer
import app.util.statusBarHeight
import app.connectdevice.ConfirmDialog
import java.text.SimpleDateFormat
import java.util.TimeZone

class PlayVideoActivity : CastBaseActivity<ActivityPlayMediaBinding>() {
    /**
     * Matches the icon last set by updatePlayPauseIcon; the play button reads it to choose between
     * sending play and sending pause.
     */
    private var isPaused = false
    var isMuted = false
    /**
     * Last position in ms that the poll reported. It stays 0 until the first poll succeeds, so an
     * early skip seeks from the start.
     */
    private var currentPosition: Long = DEFAULT_VALUE.toLong()
    /**
     * Set while the user drags the seek bar, so the poll does not move the progress under the
     * user's finger.
     */
    private var isSeeking = false
    /**
     * One timer is shared by both volume buttons, so pressing either button cancels any repeat
     * that is still running.
     */
    private var volumeTimer: CountDownTimer? = null
    lateinit var dialogDownloading: DownloadingDialog

    /** Asked by PlayVideoCastListener once each video plays on the TV. */
    lateinit var durationListener: MediaControl.DurationListener
    /**
     * Restarts itself in onFinish, so it keeps polling until onDestroy cancels it.
     */
    private val pollTimer = object : CountDownTimer(200, 200) {
        override fun onFinish() {
            this.start()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isSeeking) return

            viewModel.mediaControl?.getPosition(object : MediaControl.PositionListener {
                override fun onSuccess(duration: Long?) {
                    duration?.let { pos ->
                        currentPosition = pos
                        // A time of 3,600,000 ms (one hour) or more shows hours. The UTC zone
                        // makes the ms value format as elapsed time, not local clock time: 75,000
                        // becomes "01:15".
                        binding.txtRealtime.text =
                            if (pos >= 3600000) SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(pos)
                            else SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(pos)

                        // Guards the division. Progress is a percent: a position of 30,000 with a
                        // duration of 120,000 gives 25.
                        if (this@PlayVideoActivity.duration > 0) {
                            val progress = ((pos * 100) / this@PlayVideoActivity.duration).toInt()
                            binding.seekbarController.setProgress(progress, true)
                        }
                    }
                }

                // A failed poll leaves the last time and progress on screen.
                override fun onError(error: ServiceCommandError?) {}
            })
        }
    }

    /**
     * Steps the volume up on each tick, roughly every 200 ms, and restarts on finish, so it
     * repeats until a touch-up cancels it.
     */
    class VolumeUpTimer(private val activity: PlayVideoActivity) : CountDownTimer(1000L, 200L) {
        override fun onTick(millisUntilFinished: Long) {
            activity.viewModel.getVolumeControl()?.volumeUp(null)
        }

        override fun onFinish() {
            this.start()
        }
    }

    /**
     * Mirror of VolumeUpTimer that steps the volume down.
     */
    class VolumeDownTimer(private val activity: PlayVideoActivity) : CountDownTimer(1000L, 200L) {
        override fun onTick(millisUntilFinished: Long) {
            activity.viewModel.getVolumeControl()?.volumeDown(null)
        }

        override fun onFinish() {
            this.start()
        }
    }

    /**
     * Length in ms of the current video. It starts at 1, is replaced by the model's duration, and
     * is then replaced by any positive duration the TV reports.
     */
    private var duration = 1L

    override fun initViews() {
        applyImmersiveMode(this)


        val margin: Int = resources.getDimensionPixelOffset(R.dimen._10sdp)

       // The top padding adds the status bar height so the content starts below the status bar.
       binding.contentLayout.setPadding(margin, margin + statusBarHeight(), margin, margin)

        dialogDownloading = DownloadingDialog(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The ad frame is made invisible while this dialog shows (see the currentVideo observer)
        // and made visible again when the dialog is dismissed.
        dialogDownloading.setOnDismissListener {
            binding.frAds.visibility = View.VISIBLE
        }

    }

    /**
     * Read from the intent extra on first access; it is false when the extra is absent.
     */
    val isCastWeb by lazy { intent.getBooleanExtra("is_cast_web", false) }

    override fun initData() {
        val tempHistory = arrayListOf<VideoModel>()
        // Both videoList and currentVideo must already be set, or these non-null assertions
        // throw.
        tempHistory.addAll(viewModel.videoList.value!!)

        // The result is -1 when the current path is not in the list. That case and index 0 both
        // leave the order unchanged.
        val indexOfCurrent =
            tempHistory.indexOfFirst { it.path == viewModel.currentVideo.value!!.path!! }

        if (!tempHistory.isNullOrEmpty() && indexOfCurrent > 0) {
            ListUtils.moveToFirst(tempHistory, indexOfCurrent)
        }

        // The queue sheet reads this reordered list.
        viewModel.videoQueue.value = tempHistory

        // Every new value, including one set by SetCurrentVideoHandler, resets the title and
        // duration, shows the downloading dialog and starts a new cast.
        viewModel.currentVideo.observe(this) { currentVideo ->
            currentVideo ?: return@observe
            binding.txtTitle.text =
                if (currentVideo.name != null) currentVideo.name else "Unknown TV"

            this.duration = currentVideo.duration
            binding.txtDuration.text = if (currentVideo.duration >= 3600000) SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(currentVideo.duration)
                else SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(currentVideo.duration)

            binding.frAds.visibility = View.INVISIBLE
            dialogDownloading.show()

            CastServer.startCast(this, currentVideo.path, PlayVideoCastListener(this, currentVideo))
        }
        viewModel.isConnected.observe(this) { isConnect ->
            binding.icCasting.visibility = if (isConnect) View.VISIBLE else View.GONE
        }
        // Asked once each video plays. Only a positive answer replaces the duration taken from the
        // model.
        durationListener = object : MediaControl.DurationListener {
            override fun onSuccess(duration: Long?) {
                Log.e("Duration", duration.toString())
                duration?.let { dur ->
                    if (dur > 0) {
                        binding.txtDuration.text =
                            if (dur >= 3600000) SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(dur)
                            else SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(dur)
                        this@PlayVideoActivity.duration = dur
                    }
                }
            }

            override fun onError(error: ServiceCommandError?) {
            }

        }

        // Finished shows the play icon as if paused, so the next tap sends play.
        viewModel.playState.observe(this) { playState ->
            when (playState) {
                MediaControl.PlayStateStatus.Playing -> {
                    updatePlayPauseIcon(false)
                }

                MediaControl.PlayStateStatus.Paused -> {
                    updatePlayPauseIcon(true)
                }

                MediaControl.PlayStateStatus.Finished -> {
                    updatePlayPauseIcon(true)
                }

                else -> {}
            }
        }

        // Polling begins here and only stops in onDestroy.
        pollTimer.start()

        viewModel.getVolumeControl()?.getMute(MuteStateListener(this))
    }

    override fun initListeners() {
        binding.icBack.setOnClickListener {
            finish()
        }

        binding.layoutStop.setOnClickListener {
            // The dialog gets EmptyAction and a lambda that stops playback and passes finish as
            // the callback.
            val dialogDisconnect = ConfirmDialog(
                this,
                EmptyAction
            ) { viewModel.stopPlayback { finish() } }
            dialogDisconnect.show()
        }

        binding.icPlay.setOnClickListener {
            // The icon changes at once, without waiting for the TV; later playState updates
            // overwrite it.
            if (isPaused) {
                viewModel.mediaControl?.play(null)
                updatePlayPauseIcon(false)
            } else {
                viewModel.mediaControl?.pause(null)
                updatePlayPauseIcon(true)
            }
        }

        binding.icNext.setOnClickListener {
            viewModel.mediaControl?.let { it ->
                (currentPosition + 10 * 1000L).also {
                    viewModel.mediaControl?.seek(it, null)
                }
            }
        }

        binding.icPrevious.setOnClickListener {
            // Below 10 s it seeks to 0, so the target never goes negative: 7,000 seeks to 0 and
            // 25,000 seeks to 15,000.
            if (currentPosition < 10 * 1000L) {
                viewModel.mediaControl?.seek(0, null)
            } else {
                viewModel.mediaControl?.let { it ->
                    (currentPosition - 10 * 1000L).also {
                        viewModel.mediaControl?.seek(it, null)
                    }
                }
            }
        }

        binding.layoutMute.setOnClickListener {
            // Asks for the opposite of isMuted. The flag itself only flips in MuteToggleListener
            // when the TV confirms.
            viewModel.getVolumeControl()?.setMute(!isMuted, MuteToggleListener(this))
        }

        binding.layoutQueue.setOnClickListener {
            // The sheet gets a copy of the queue. The current path is passed as an empty string
            // when there is no current video.
            val dialogQueue = CastBottomSheet(viewModel.videoQueue.value!!.toMutableList(), viewModel.currentVideo.value?.path ?: "")
            dialogQueue.show(supportFragmentManager, CastBottomSheet::class.java.name)
        }

        binding.layoutMode.setOnClickListener {
        }

        // Volume keeps changing while the button is held down
        binding.icUp.setOnTouchListener { _, event ->
            when (event.action) {
                // Cancels any running repeat first, so only one volume timer ever runs.
                MotionEvent.ACTION_DOWN -> {
                    volumeTimer?.cancel()
                    volumeTimer = null

                    volumeTimer = VolumeUpTimer(this)
                    volumeTimer?.start()
                }

                MotionEvent.ACTION_MOVE -> {

                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    volumeTimer?.cancel()
                    volumeTimer = null
                }
            }

            // Consuming ACTION_DOWN makes sure the matching UP or CANCEL reaches this listener and
            // stops the timer.
            return@setOnTouchListener true
        }

        binding.icDown.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    volumeTimer?.cancel()
                    volumeTimer = null

                    volumeTimer = VolumeDownTimer(this)
                    volumeTimer?.start()
                }

                MotionEvent.ACTION_MOVE -> {

                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    volumeTimer?.cancel()
                    volumeTimer = null
                }
            }

            return@setOnTouchListener true
        }

        // Same 10 s rewind as icPrevious, clamped at 0.
        binding.icRewind.setOnClickListener {
            if (currentPosition < 10 * 1000) {
                viewModel.mediaControl?.seek(0, null)
            } else {
                viewModel.mediaControl?.let { it ->
                    (currentPosition - 10 * 1000L).also {
                        viewModel.mediaControl?.seek(it, null)
                    }
                }
            }
        }

        // Same +10 s skip as icNext.
        binding.icFastForward.setOnClickListener {
            viewModel.mediaControl?.let { it ->
                (currentPosition + 10 * 1000L).also {
                    viewModel.mediaControl?.seek(it, null)
                }
            }
        }

        binding.seekbarController.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Maps the percent back to ms: with a duration of 120,000, progress 25 gives
                    // 30,000. Each user step during a drag sends its own seek.
                    val targetTime = (duration * progress) / 100
                    viewModel.mediaControl?.seek(targetTime, null)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
            }
        })
    }

    /**
     * true shows the play icon and marks playback as paused; false shows the pause icon.
     */
    private fun updatePlayPauseIcon(isPause: Boolean) {
        if (isPause) {
            binding.icPlay.setImageResource(R.drawable.ic_play)
            isPaused = true
        } else {
            binding.icPlay.setImageResource(R.drawable.ic_pause)
            isPaused = false
        }
    }

    /**
     * Stops both timers so no callbacks touch the destroyed views, then stops playback with a
     * no-op callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollTimer.cancel()
        volumeTimer?.cancel()
        volumeTimer = null
        viewModel.stopPlayback {  }
    }

    override fun onResume() {
        super.onResume()
        if (AdUtils.isPremium()) {
            binding.frAds.removeAllViews()
        }

        // When the base class's stopped flag is set, it is cleared and the native ad is loaded
        // into the frame again.
        if (stopped) {
            stopped = false
            NativeAdManager.showNativeAd(
                this,
                NativeAdManager.nativeConnectedVideoAudioName,
                binding.frAds
            )
        }
    }

    /**
     * No-op function object passed to ConfirmDialog.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Prints the outcome of a command to standard output.
     */
    class ResponseLogger : ResponseListener<Any> {
        override fun onSuccess(response: Any?) {
            print("Success $response")
        }

        override fun onError(error: ServiceCommandError?) {
            print("Error")
        }

    }

    /**
     * Setting currentVideo triggers the observer in initData, which casts the chosen video.
     */
    class SetCurrentVideoHandler(private val activity: PlayVideoActivity) : (VideoModel) -> Unit {
        override fun invoke(video: VideoModel) {
            activity.viewModel.currentVideo.value = video
        }
    }

    /**
     * Same as SetCurrentVideoHandler.
     */
    class SetCurrentVideoHandlerAlt(private val activity: PlayVideoActivity) : (VideoModel) -> Unit {
        override fun invoke(video: VideoModel) {
            activity.viewModel.currentVideo.value = video
        }
    }

    /**
     * Flips isMuted only after the TV confirms. While muted, it shows ic_sound and the unmute
     * label; otherwise it shows ic_mute and the mute label.
     */
    class MuteToggleListener(private val activity: PlayVideoActivity) :
        ResponseListener<Any> {
        override fun onSuccess(state: Any?) {
            activity.isMuted = !activity.isMuted
            activity.binding.icMute
                .setImageResource(if (activity.isMuted) R.drawable.ic_sound else R.drawable.ic_mute)
            activity.binding.txtMute.text = activity.resources.getString(
                if (activity.isMuted) R.string.unmute else R.string.mute
            )
        }

        /**
         * On failure, isMuted and the icon are left unchanged.
         */
        override fun onError(error: ServiceCommandError?) {}
    }

    companion object {
        /**
         * Starting value of currentPosition.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): ActivityPlayMediaBinding = ActivityPlayMediaBinding.inflate(LayoutInflater.from(this))

    /**
     * Loads the native ad once on creation; onResume loads it again only after the stopped flag
     * has been set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NativeAdManager.showNativeAd(
            this,
            NativeAdManager.nativeConnectedVideoAudioName,
            binding.frAds
        )

    }
}
