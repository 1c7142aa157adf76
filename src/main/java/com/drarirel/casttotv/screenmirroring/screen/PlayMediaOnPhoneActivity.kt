/*
 * Plays one media item on the phone in a video view, with a title, artwork for audio items, and a
 * seek bar kept in step by a repeating timer. `initData` watches the view model's current item and
 * loads each one into the video view. It also starts the timer, which polls playback position
 * until `onDestroy` cancels it. `initListeners` hands each control button and video callback to
 * its own listener object, and user drags on the seek bar seek the video. `playOrConnect` asks for
 * a device scan when none is connected and retries itself once a connection succeeds.
 */
package com.drarirel.casttotv.screenmirroring.screen

import yh.b_2
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import app.belnolor.CastBaseActivity
import com.bumptech.glide.Glide
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import app.ui.binding.FullPlayerBinding as ActivityMediaOnPhoneBinding
import app.connectdevice.DownloadingDialog
import app.connectdevice.ScanDevicesDialog
import app.util.ScreenMetrics
import app.util.statusBarHeight
import media.MediaItem
import app.main.AdUtils
import app.main.AudioArtLoader
import app.main.NativeAdManager
import app.main.TimeFormatter
import app.click.ActionClickListener
import app.click.ControlClickListener
import app.dropbox.ClickListener
import com.applovin.impl.a.a.b.a.d_2
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.applovin.impl.mediation.debugger.ui.a.n_2
import listeners.PlayerCompletionListener
import listeners.PlayerPreparedListener

class PlayMediaOnPhoneActivity : CastBaseActivity<ActivityMediaOnPhoneBinding>() {

    /**
     * Each run counts down one 200 ms interval, and `onFinish` calls `start()` again, so the seek
     * bar and time labels refresh about every 200 ms for as long as the timer runs.
     */
    private val progressTimer = object : CountDownTimer(200, 200) {
        override fun onFinish() {
            start()
        }

        override fun onTick(millisUntilFinished: Long) {
            val time = binding.video.currentPosition
            val duration = binding.video.duration
            // Progress is in milliseconds, the same unit as the seek bar max set in `initData`, so
            // the thumb tracks playback one to one.
            binding.seekbarController.progress = time
            binding.txtRealtime.text = TimeFormatter.formatDuration(time.toLong())
            binding.txtDuration.text = TimeFormatter.formatDuration(duration.toLong())
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun playOrConnect(it: MediaItem) {
        // The item is only carried into the retry. When a device is already connected,
        // `PlayMediaActivity` starts with no extras.
        val device = viewModel.connectedDevice
        if (device == null) {
            val dialog = ScanDevicesDialog(
                this,
                ScreenMetrics.getDisplayMetrics(this).heightPixels,
            )
            // After a successful connection the recursive call reads `connectedDevice` again, so
            // the second pass takes the else branch.
            dialog.onConnectSuccess = {
                playOrConnect(it)
            }
            dialog.show()
        } else {
            startActivity(Intent(this, PlayMediaActivity::class.java))
        }
    }

    override fun initData() {
        // Each emission replaces the video path and restarts playback, so switching items needs no
        // explicit stop.
        viewModel.currentMediaItem.observe(this) {
            // `ifEmpty` only catches an empty string, so a blank or whitespace title is shown as
            // it is.
            binding.tvTitle.text = it.title.ifEmpty { "Unknown TV" }
            val url = it.url
            // Any type other than this exact string hides the audio icon, which leaves the video
            // surface uncovered.
            if (it.type == "TYPE_AUDIO") {
                // Falls back to the default icon when no embedded artwork is found
                AudioArtLoader.getAudioArt(url, this)?.let { art ->
                    Glide.with(this)
                        .load(art).into(
                            binding.icAudio
                        )
                } ?: binding.icAudio.setImageResource(R.drawable.ic_audio)
                binding.icAudio.visibility = View.VISIBLE
            } else {
                binding.icAudio.visibility = View.GONE
            }
            binding.video.setVideoPath(url)
            binding.video.start()
            // The seek bar max comes from the item's stored duration, not from the video view, and
            // is narrowed to `Int` milliseconds.
            binding.seekbarController.max = it.duration.toInt()
        }

        // The timer starts once and does not wait for an item, so it polls the video view even
        // before anything is loaded.
        progressTimer.start()
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener {

            d_2(this, 9).onClick(it)
        }
        binding.ivCasting.setOnClickListener {
            ActionClickListener(this, 8).onClick(it)
        }
        binding.icPlay.setOnClickListener {

            ControlClickListener(this, 9).onClick(it)
        }
        binding.icNext.setOnClickListener {

            n_2(this, 10).onClick(it)
        }
        binding.icPrevious.setOnClickListener {

            m_2(this, 9).onClick(it)
        }
        binding.seekbarController.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar, position: Int, fromUser: Boolean) {
                // The timer's own progress updates also fire this callback, with `fromUser` false.
                // Without this check, every tick would seek the video to its current position.
                if (fromUser) {
                    binding.video.seekTo(seekBar.progress)
                }
            }
        })

        binding.video.setOnCompletionListener {

            PlayerCompletionListener(this).onCompletion(it)
        }

        binding.video.setOnPreparedListener {

            PlayerPreparedListener(this).onPrepared(it)
        }

        binding.icQueuePhone.setOnClickListener {
            ClickListener(this, 13).onClick(it)
        }
    }

    override fun initViews() {
        if (!AdUtils.isPremium()) {
            if (NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)) {
                if (i_2.g(this).d()) {
                    val bannerAdConfig = b_2.b_3().let {
                        it.a = getString(R.string.banner_all)
                        it.b = b_2.a_2.Adaptive
                        // The fetch interval is stored as a long preference and narrowed to `Int`
                        // for the banner config.
                        it.c = NativeAdManager.getLongPref(this, NativeAdManager.cbFetchInterval).toInt()
                        it
                    }
                    c_2.a().c(this, findViewById<ViewGroup>(R.id.banner_all), findViewById<ViewGroup>(R.id.shimmer), bannerAdConfig)
                }
            } else binding.bannerAll.visibility = View.GONE
        } else binding.bannerAll.visibility = View.GONE

        applyImmersiveMode(this)
        // Top padding equal to the status bar height keeps the controls from sitting under the
        // status bar in immersive mode.
        binding.controls.setPadding(0, statusBarHeight(), 0, 0)
        val downloadingDialog = DownloadingDialog(this)
        downloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling ends the `onFinish` restart loop, so the timer no longer touches the binding
        // after the activity is destroyed.
        progressTimer.cancel()
    }

    override fun createBinding(): ActivityMediaOnPhoneBinding = ActivityMediaOnPhoneBinding.inflate(LayoutInflater.from(this))
}
