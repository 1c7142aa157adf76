/*
 * Plays an audio file on the phone through a VideoView and offers to cast it to a TV. Setting
 * currentAudio in the view model drives playback: the observer in initData updates the title and
 * artwork, loads the path into the VideoView and starts it. ProgressTimer polls the position every
 * 200 ms to move the seek bar and the time labels. The next and previous buttons hand the view
 * model callbacks that write the chosen item back to currentAudio. playMedia needs a connected
 * device and otherwise shows the scan dialog, and initViews must run before it because
 * dialogDownloading is lateinit.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel

import app.belnolor.CastBaseActivity
import app.connectdevice.DownloadingDialog
import app.connectdevice.ScanDevicesDialog
import app.ui.binding.VideoPlayerBinding
import app.main.AdUtils
import app.main.AudioArtLoader
import app.main.NativeAdManager.NativeAdLoader
import app.main.TimeFormatter
import app.util.ScreenMetrics
import app.util.statusBarHeight

import yh.b_2

import listeners.AudioPreparedListener
import listeners.PlaybackCompletionListener
import listeners.ShowPlayVideoCoroutine
import app.drive.ClickDispatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayAudioOnPhoneActivity : CastBaseActivity<VideoPlayerBinding>() {
    lateinit var dialogDownloading: DownloadingDialog
    /**
     * A single timer instance for the activity's lifetime, started in initData and cancelled in
     * onDestroy.
     */
    private val progressTimer = ProgressTimer()

    companion object {
        const val FLAG = 0

        // Opens the TV remote on the main dispatcher so it can be called from
        // any thread; it needs initViews to have set dialogDownloading first.
        fun launchPlayback(activity: PlayAudioOnPhoneActivity, index: AudioModel) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ShowPlayVideoCoroutine(activity, index).run()
            }
        }
    }

    /**
     * Inflates the layout without a parent and looks up each required child by id. ic_mode,
     * ic_queue_phone, layout_content and layout_control are only checked for presence and are not
     * passed to the binding.
     */
    override fun createBinding(): VideoPlayerBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_audio_on_phone, null, false)
        // The first required child that is missing is reported by its resource name
        val missingId = run {
            val bannerAll = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_all)
                ?: return@run R.id.banner_all
            val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
                ?: return@run R.id.container
            val icAudio = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_audio)
                ?: return@run R.id.ic_audio
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_mode)
                ?: return@run R.id.ic_mode
            val icNext = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_next)
                ?: return@run R.id.ic_next
            val icPlay = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_play)
                ?: return@run R.id.ic_play
            val icPrevious = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_previous)
                ?: return@run R.id.ic_previous
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_queue_phone)
                ?: return@run R.id.ic_queue_phone
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
                ?: return@run R.id.iv_back
            val ivCasting = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_casting)
                ?: return@run R.id.iv_casting
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_content)
                ?: return@run R.id.layout_content
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_control)
                ?: return@run R.id.layout_control
            val seekbarController = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.seekbar_controller)
                ?: return@run R.id.seekbar_controller
            val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer)
                ?: return@run R.id.shimmer
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                ?: return@run R.id.tv_title
            val txtDuration = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_duration)
                ?: return@run R.id.txt_duration
            val txtRealtime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_realtime)
                ?: return@run R.id.txt_realtime
            val video = ViewBindings.findChildViewById<VideoView>(view, R.id.video)
                ?: return@run R.id.video
            // Reached only when every lookup succeeded. This return leaves createBinding itself,
            // not just the run block, so the throw below runs only when a view is missing.
            return VideoPlayerBinding(
                view as ConstraintLayout, bannerAll, container, icAudio, icNext, icPlay,
                icPrevious, ivBack, ivCasting, seekbarController, shimmer, tvTitle,
                txtDuration, txtRealtime, video
            )
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun initViews() {
        applyImmersiveMode(this)
        this.resources.getDimensionPixelOffset(R.dimen._10sdp)
        // Top padding equal to the status bar height keeps the controls clear of the status bar.
        binding.controls.setPadding(0, statusBarHeight(), 0, 0)
        // Must be created before playMedia or launchPlayback runs, since both use this lateinit
        // dialog.
        dialogDownloading = DownloadingDialog(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The banner is loaded only for non-premium users when the banner pref is on and the i_2
        // check passes, and every other path falls through to hide the banner container.
        if (!AdUtils.isPremium()) {
            if (NativeAdLoader.getBooleanPref(this, NativeAdLoader.keyLoadBannerAll)) {
                if (i_2.g(this).d()) {
                    val bannerConfig =
                        b_2.b_3().apply {
                            a = getString(R.string.banner_all)
                            b = b_2.a_2.Adaptive
                            // The fetch-interval pref is read as a Long and narrowed to Int for
                            // the config.
                            c =
                                NativeAdLoader.getLongPref(this@PlayAudioOnPhoneActivity, NativeAdLoader.cbFetchInterval).toInt()
                        }
                    // Passes the banner_all and shimmer containers together with the config.
                    c_2.a().c(
                        this,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        bannerConfig
                    )
                }
                // Returning here skips the hide below, also when the i_2 check failed.
                return
            }
        }
        binding.bannerAll.visibility = View.GONE
    }

    override fun initData() {
        // Each non-null value restarts playback. The title falls back to the literal text when
        // songName is null, and nothing is loaded when path is null.
        viewModel.currentAudio.observe(this) { index ->
            index ?: return@observe
            binding.tvTitle.text = index.songName ?: "Unknown TV"
            index.path?.let { path ->
                val albumArt = AudioArtLoader.getAudioArt(path, this@PlayAudioOnPhoneActivity)
                // If AudioArtLoader returns art for the file, Glide shows it; otherwise the
                // default audio icon is set.
                if (albumArt != null) {
                    Glide.with(this)
                        .load(albumArt)
                        .into(binding.icAudio)
                } else {
                    binding.icAudio.setImageResource(R.drawable.ic_audio)
                }
                binding.video.setVideoPath(path)
                binding.video.start()
                // The max comes from the model's duration while ProgressTimer sets progress from
                // the VideoView position in milliseconds, so the two must share a unit; toInt
                // keeps a value such as 185000 unchanged.
                binding.seekbarController.max = index.duration.toInt()
            }
        }
        // Started once here, so it polls the VideoView even before any audio has been set.
        progressTimer.start()
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { this@PlayAudioOnPhoneActivity.finish() }
        binding.ivCasting.setOnClickListener(ClickDispatcher(this, 9))
        binding.icPlay.setOnClickListener {
            // Chooses pause or start from the VideoView's current state; the icon is not changed
            // here.
            if (binding.video.isPlaying) binding.video.pause() else binding.video.start()
        }
        // Next and previous pass different callback classes whose invoke bodies are the same: both
        // assign the chosen model to currentAudio.
        binding.icNext.setOnClickListener { viewModel.playNextAudio(PlayAudioOnPhoneCallback(this)) }

        binding.icPrevious.setOnClickListener { viewModel.playPreviousAudio(AudioItemSelectListener(this)) }
        binding.seekbarController.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

            override fun onProgressChanged(p0: SeekBar, position: Int, p2: Boolean) {
                // Only user drags seek. The timer's own progress updates arrive with this flag
                // false, so they don't feed back into seekTo.
                if (p2) {
                    binding.video.seekTo(p0.progress)
                }
            }

        })
        binding.video.setOnCompletionListener(PlaybackCompletionListener(this))
        binding.video.setOnPreparedListener(AudioPreparedListener(this))

    }

    // Refreshes the playback position every 200 ms and restarts itself when done
    inner class ProgressTimer : CountDownTimer(200, 200) {
        /**
         * With a 200 ms span and a 200 ms interval, each cycle ticks about once at its start
         * before onFinish.
         */
        override fun onTick(millisUntilFinished: Long) {
            val cTime = this@PlayAudioOnPhoneActivity.binding.video.currentPosition
            val dTime = this@PlayAudioOnPhoneActivity.binding.video.duration
            // The position is in milliseconds, and formatDuration receives the same values for
            // both labels.
            binding.seekbarController.progress = cTime
            binding.txtRealtime.text = TimeFormatter.formatDuration(cTime.toLong())
            binding.txtDuration.text = TimeFormatter.formatDuration(dTime.toLong())
        }

        override fun onFinish() {
            // Restarting from onFinish makes the timer loop until onDestroy cancels it.
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling ends the loop; otherwise ticks would keep writing to the binding after the
        // activity is destroyed.
        progressTimer.cancel()
    }

    /**
     * Casting needs a connected device. With none, the scan dialog is given the screen height in
     * pixels, playMedia calls itself again once the connection succeeds, and this call returns
     * without casting.
     */
    fun playMedia(video: AudioModel) {
        // Even with a device connected, a null path also falls through to the scan dialog.
        val videoPath = viewModel.connectedDevice?.let { video.path } ?: run {
            ScanDevicesDialog(
                this@PlayAudioOnPhoneActivity,
                (ScreenMetrics.getDisplayMetrics(this@PlayAudioOnPhoneActivity).heightPixels)
            ).apply {
                onConnectSuccess = {
                    playMedia(video)
                }
            }.show()
            return
        }
        // Shown before the accept prompt; launchPlayback dismisses it.
        dialogDownloading.show()
        // The preview load and PlayAudioOnPhoneCastAction run only from the showAcceptDialog
        // callback, with the resolved path and the string videos.
        showAcceptDialog {
            loadVideoPreview(videoPath, "videos", complete = PlayAudioOnPhoneCastAction(this@PlayAudioOnPhoneActivity, video, videoPath))
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks premium on each resume, so premium status gained while the activity was paused
        // hides the banner on return.
        if (AdUtils.isPremium()) {
            binding.bannerAll.visibility = View.GONE
        }
    }

}
