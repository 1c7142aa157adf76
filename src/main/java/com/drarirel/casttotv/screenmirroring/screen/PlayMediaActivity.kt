/*
 * Runs the playback screen for an item cast to a TV. Setting currentMediaItem shows the item's
 * title and duration, opens the downloading dialog and hands the URL to CastServer. A
 * self-restarting 200 ms timer polls the TV's position to move the elapsed label and the seek bar.
 * durationListener replaces the item's duration once the TV reports a positive one. Button clicks
 * send play, pause, seek, mute and volume commands through the view model's controls, and the
 * playState observer keeps isPaused and the play icon in step. dialogDownloading is created in
 * initViews and must exist before the first currentMediaItem value reaches the observer.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.belnolor.CastBaseActivity
import app.connectdevice.DownloadingDialog
import app.main.NativeAdManager
import app.ui.binding.ActivityPlayMediaBinding
import app.util.statusBarHeight
import app.filemenu.CastBottomSheet
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.R
import listeners.MuteStateListener3
import media.server.CastServer
import java.text.SimpleDateFormat
import java.util.TimeZone

class PlayMediaActivity : CastBaseActivity<ActivityPlayMediaBinding>() {

    /**
     * Set only by updatePlayPauseIcon; when true the play button sends play, otherwise pause.
     */
    var isPaused = false
    /**
     * Flipped by MuteResponseListener after each successful setMute; the mute button always asks
     * for the opposite of this value.
     */
    var isMuted = false
    /**
     * Last position in ms reported by the TV; the 15 s jumps count from it, so they can lag the TV
     * by up to one poll.
     */
    var currentPosition: Long = 0
    /**
     * True while the user drags the seek bar, so polling stops moving the thumb under the finger.
     */
    private var isSeeking = false

    /**
     * Length in ms; the seek bar works in percent of it, and the position-to-percent division runs
     * only while it is positive.
     */
    var duration: Long = 1L

    private val isCastWeb by lazy { intent.getBooleanExtra("is_cast_web", false) }

    /**
     * Ticks once on each start and restarts in onFinish, so it polls about every 200 ms until
     * onDestroy cancels it.
     */
    private val positionTimer = object : CountDownTimer(200, 200) {
        override fun onTick(millisUntilFinished: Long) {
            if (isSeeking) {
                return
            }
            viewModel.mediaControl?.getPosition(object : MediaControl.PositionListener {
                override fun onSuccess(position: Long?) {
                    position?.let {
                        // Positions of an hour or more show as HH:mm:ss, shorter ones as mm:ss;
                        // for example, 65000 ms shows 01:05.
                        currentPosition = it
                        // UTC so that the device time zone does not shift the elapsed time
                        binding.txtRealtime.text = if (currentPosition >= 3600000L) SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(currentPosition) else SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(currentPosition)
                        // Example: position 30000 of duration 120000 sets progress 25.
                        if (duration > ZERO_VALUE) {
                            binding.seekbarController.setProgress((currentPosition*100 / duration).toInt(), true)
                        }
                    }

                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }

        override fun onFinish() {
            start()
        }
    }

    /**
     * The one repeat timer for volume, shared by the up and down buttons, so only one of them can
     * repeat at a time.
     */
    private var pendingTimer : CountDownTimer? = null

    /**
     * Built in initViews; dismissing it closes the screen when MediaBus.finish is set.
     */
    lateinit var dialogDownloading: DownloadingDialog

    /** Asked by PlayMediaCastListener once each item plays on the TV. */
    lateinit var durationListener: MediaControl.DurationListener

    override fun createBinding(): ActivityPlayMediaBinding {
        return ActivityPlayMediaBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        viewModel.currentMediaItem.observe(this) {
            // A null item shows nothing and starts no cast.
            it ?: return@observe
            binding.txtTitle.text = it.title.ifEmpty { "Unknown TV" }
            // This duration, and its label, are replaced by the getDuration result whenever that
            // result is positive.
            duration = it.duration
            binding.txtDuration.text = if (it.duration >= 3600000L) SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it.duration) else SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it.duration)
            // INVISIBLE keeps the ad area's space, so the layout does not shift while the item
            // loads.
            binding.frAds.visibility = View.INVISIBLE
            dialogDownloading.show()
            // Each item gets its own PlayMediaCastListener built with that item.
            CastServer.startCast(this, it.url, PlayMediaCastListener(this,it))
        }
        viewModel.isConnected.observe(this) {
            binding.icCasting.isVisible = it
        }
        // Null and non-positive values are ignored, so the item's own duration and label stay in
        // use.
        durationListener = object : MediaControl.DurationListener{
            override fun onSuccess(value : Long?){
                Log.e("Duration",value.toString())
                value?.let {
                    if (it > ZERO_VALUE){
                        // UTC so that the device time zone does not shift the duration
                        binding.txtDuration.text = if (it >= 3600000L) SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it) else SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
                        duration = it
                    }
                }
            }

            override fun onError(error: ServiceCommandError?) {
            }
        }
        // Any other status leaves both the icon and isPaused unchanged.
        viewModel.playState.observe(this){
            when(it){
                MediaControl.PlayStateStatus.Playing -> {
                    updatePlayPauseIcon(true)
                }
                MediaControl.PlayStateStatus.Paused, MediaControl.PlayStateStatus.Finished -> {
                    updatePlayPauseIcon(false)
                }
                else -> {

                }
            }
        }

        // Polling starts here and keeps going until onDestroy cancels it.
        positionTimer.start()
        viewModel.getVolumeControl()?.getMute(MuteStateListener3(this))
    }

    override fun initListeners() {
       binding.apply {
           icBack.setOnClickListener { finish() }
           // Sets the same flag that the dialog's dismiss listener checks before closing the
           // screen.
           layoutStop.setOnClickListener { MediaBus.finish = true; finish() }
           icPlay.setOnClickListener {
                if (isPaused) {
                    viewModel.mediaControl?.play(PrintResponseListener())
                } else {
                    viewModel.mediaControl?.pause(PrintResponseListener())
                }}
           // Next and previous hand the chosen item to currentMediaItem, and its observer starts
           // casting it.
           icNext.setOnClickListener { viewModel.playNextMediaItem { viewModel.currentMediaItem.value = it } }
           icPrevious.setOnClickListener { viewModel.playPreviousMediaItem { viewModel.currentMediaItem.value = it } }
           // isMuted changes only when the TV reports success, through MuteResponseListener.
           layoutMute.setOnClickListener { viewModel.getVolumeControl()?.setMute(!isMuted, MuteResponseListener(this@PlayMediaActivity)) }
           // The sheet gets a mutable copy of the queue along with the current item's path.
           layoutQueue.setOnClickListener { CastBottomSheet(viewModel.mediaItemList.value!!.toMutableList(), viewModel.currentMediaItem.value?.path ?: "").show(supportFragmentManager, CastBottomSheet::class.java.name) }
           layoutMode.setOnClickListener {  }
           // Holding the button keeps changing the volume until it is released
           icUp.setOnTouchListener { _, event ->
               when (event.action) {
                   MotionEvent.ACTION_DOWN -> {
                       // Each press cancels the pendingTimer it replaces. Returning true keeps the
                       // touch stream, so ACTION_UP arrives here.
                       pendingTimer?.cancel()
                       pendingTimer = VolumeUpTimer(this@PlayMediaActivity)
                       pendingTimer?.start()
                   }
                   MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pendingTimer?.cancel()
               }
               true
           }
           // Same hold-to-repeat scheme as icUp, using VolumeDownTimer.
           icDown.setOnTouchListener { _, event ->
               when (event.action) {
                   MotionEvent.ACTION_DOWN -> {
                       pendingTimer?.cancel()
                       pendingTimer = VolumeDownTimer(this@PlayMediaActivity)
                       pendingTimer?.start()
                   }
                   MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pendingTimer?.cancel()
               }
               true
           }
           // Jumps 15 s back or on, not past either end.
           icRewind.setOnClickListener { viewModel.mediaControl?.seek(maxOf(0L, currentPosition - 15000), null) }
           // Example: at 110000 of 120000, 15 s on would be 125000, so it seeks to 120000.
           icFastForward.setOnClickListener { viewModel.mediaControl?.seek(minOf(duration, currentPosition + 15000), null) }
           seekbarController.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
               override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                   if (fromUser) {
                       // Example: progress 40 with duration 300000 seeks to 120000 ms; the product
                       // is computed as a Long.
                       val value = progress * duration / 100
                       viewModel.mediaControl?.seek(value, null)
                   }
               }

               override fun onStartTrackingTouch(seekBar: SeekBar?) {
                   isSeeking = true
               }

               // Polling resumes here; a seek was already sent for each move during the drag.
               override fun onStopTrackingTouch(seekBar: SeekBar?) {
                   isSeeking = false
               }

           })

       }
    }

    /**
     * Called by the playState observer; it also sets isPaused, which decides what the play button
     * sends.
     */
    fun updatePlayPauseIcon(isPlaying: Boolean) {
        if (!isPlaying){
            binding.icPlay.setImageResource(R.drawable.ic_play)
            isPaused = true
        } else {
            binding.icPlay.setImageResource(R.drawable.ic_pause)
            isPaused = false
        }
    }

    override fun initViews() {
        NativeAdManager.showNativeAd(this, NativeAdManager.nativeConnectedVideoAudioName, binding.frAds)
        applyImmersiveMode(this)
        // The top padding adds the status bar height so the content stays clear of it in immersive
        // mode.
        val padding = resources.getDimensionPixelOffset(R.dimen._10sdp)
        binding.contentLayout.setPadding(padding, statusBarHeight() + padding, padding, padding)
        dialogDownloading = DownloadingDialog(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Dismissing the dialog closes the screen only when the stop flag was set.
        dialogDownloading.setOnDismissListener {
            if (MediaBus.finish){
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled so they stop sending commands to the TV once the screen is
        // gone.
        positionTimer.cancel()
        pendingTimer?.cancel()
        viewModel.stopPlayback{}
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val ZERO_VALUE = 0
        const val DEFAULT_VALUE = 0
    }

}
