/*
 * Plays one video at a time in a full-screen VideoView, with back, play/pause, previous/next, seek
 * and cast controls, and shows a banner ad to users who are not premium. The view model's
 * currentVideo is the shared state: the next and previous buttons write to it, and the observer
 * added in onStart loads its path into the player. A self-restarting timer copies the player
 * position into the seek bar and time labels. The cast button goes through downloadAndPlay, which
 * either hands the video to the connected device after the accept dialog, or opens device scanning
 * and retries once a connection succeeds.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import yh.b_2
import app.belnolor.CastBaseActivity
import app.connectdevice.DownloadingDialog
import app.connectdevice.ScanDevicesDialog
import app.main.AdUtils
import app.main.NativeAdManager
import app.main.TimeFormatter
import app.ui.binding.ActivityVideoBinding
import app.util.ScreenMetrics
import app.util.statusBarHeight
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.PlayOnPhoneCompletionListener
import listeners.ShowPlayActivityJob
import listeners.VideoPreparedListener

class PlayVideoOnPhoneActivity : CastBaseActivity<ActivityVideoBinding>() {

    /**
     * Created in initViews and shown by downloadAndPlay; reading it before initViews has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialogDownloading: DownloadingDialog

    // Refreshes the seek bar and time labels every 200 ms while running.
    val progressTimer = object : CountDownTimer(200, 200) {

        override fun onTick(millisUntilFinished: Long) {
            // Both values come from the VideoView in milliseconds, the same unit the seek listener
            // passes back to seekTo.
            val currentDuration = binding.videoView.currentPosition
            val totalDuration = binding.videoView.duration
            binding.seekBar.progress = currentDuration
            binding.realtimeText.text = TimeFormatter.formatDuration(currentDuration.toLong())
            binding.durationText.text = TimeFormatter.formatDuration(totalDuration.toLong())
        }

        // Starting again on finish turns the one-shot 200 ms countdown into a loop that stops only
        // when onDestroy cancels it.
        override fun onFinish() {
            start()
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun launchPlayback(activity: PlayVideoOnPhoneActivity, model: VideoModel) {
            // The job runs on the main thread inside the activity's lifecycle scope, so it is
            // cancelled when the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main, block = ShowPlayActivityJob(activity, model))
        }


    }


    /**
     * With a device and a path, the downloading dialog is shown first, and the accept dialog gates
     * loadVideoPreview, whose completion action receives this activity, the model and the path.
     * The early return keeps the scan dialog from also opening.
     */
    fun downloadAndPlay(model: VideoModel) {
        val forceCast = viewModel.connectedDevice
        if (forceCast != null) {
            model.path?.let { path ->
                dialogDownloading.show()
                showAcceptDialog {
                    loadVideoPreview(path, "videos", complete = PlayVideoOnPhoneCastAction(this, model, path))
                }
                return
            }
        }
        // No connected device or no path: let the user pick a device, then retry.
        ScanDevicesDialog(this, ScreenMetrics.getDisplayMetrics(this).heightPixels).apply {
            // After a successful connection the whole check runs again, so the second pass takes
            // the connected-device branch when the model has a path.
            onConnectSuccess = {
                this@PlayVideoOnPhoneActivity.downloadAndPlay(model)
            }
        }.show()
    }

    override fun initListeners() {
        binding.imageBack.setOnClickListener {
            finish()
        }

        binding.imageCasting.setOnClickListener {
            // Does nothing while no video has been selected yet.
            viewModel.currentVideo.value?.let { downloadAndPlay(it) }
        }

        binding.imagePlay.setOnClickListener {
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
            } else {
                binding.videoView.start()
            }
        }

        binding.imageNext.setOnClickListener {
            // Only writes the new model to currentVideo; loading and playing it happen in the
            // observer added in onStart.
            viewModel.playNextVideo { viewModel.currentVideo.value = it }
        }

        binding.imagePrevious.setOnClickListener {
            viewModel.playPreviousVideo { viewModel.currentVideo.value = it }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only touches from the user seek the video. Progress set by progressTimer arrives
                // with fromUser false and is ignored, so the periodic refresh never causes a
                // seekTo.
                if (fromUser) {
                    binding.videoView.seekTo(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.videoView.setOnCompletionListener(PlayOnPhoneCompletionListener(this))

        binding.videoView.setOnPreparedListener(VideoPreparedListener(this))
    }


    override fun createBinding(): ActivityVideoBinding {
        // Inflated without a parent, so the root is used as-is as the activity content and cast to
        // ConstraintLayout below; a different root type in the layout would throw
        // ClassCastException.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_show_on_phone, null, false)

        // Every listed child is required; the first one missing is reported by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adsLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_all)
            ?: missingView(R.id.banner_all)
        val controllerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
            ?: missingView(R.id.container)
        // ic_audio, ic_mode, ic_queue_phone, layout_content and layout_control are only checked
        // for presence and are not passed to the binding.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_audio)
            ?: missingView(R.id.ic_audio)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_mode)
            ?: missingView(R.id.ic_mode)
        val imageNext = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_next)
            ?: missingView(R.id.ic_next)
        val imagePlay = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_play)
            ?: missingView(R.id.ic_play)
        val imagePrevious = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_previous)
            ?: missingView(R.id.ic_previous)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_queue_phone)
            ?: missingView(R.id.ic_queue_phone)
        val imageBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
            ?: missingView(R.id.iv_back)
        val imageCasting = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_casting)
            ?: missingView(R.id.iv_casting)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_content)
            ?: missingView(R.id.layout_content)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_control)
            ?: missingView(R.id.layout_control)
        val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.seekbar_controller)
            ?: missingView(R.id.seekbar_controller)
        val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer)
            ?: missingView(R.id.shimmer)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
            ?: missingView(R.id.tv_title)
        val durationText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_duration)
            ?: missingView(R.id.txt_duration)
        val realtimeText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_realtime)
            ?: missingView(R.id.txt_realtime)
        val videoView = ViewBindings.findChildViewById<VideoView>(view, R.id.video)
            ?: missingView(R.id.video)

        // Fourteen views go into the binding: the root plus the thirteen children kept above.
        return ActivityVideoBinding(
            view as ConstraintLayout,
            adsLayout,
            controllerLayout,
            imageNext,
            imagePlay,
            imagePrevious,
            imageBack,
            imageCasting,
            seekBar,
            shimmer,
            titleText,
            durationText,
            realtimeText,
            videoView
        )
    }

    override fun initData() {
        progressTimer.start()
    }

    override fun initViews() {
        // Premium users, and users whose keyLoadBannerAll preference is false, get the ad
        // container hidden. When the preference is true but the following check fails, the
        // container stays visible and no banner is requested.
        if (!AdUtils.isPremium()) {
            if (NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)) {
                if (i_2.g(this).d()) {
                    val bannerAll = b_2.b_3().apply {
                        a = getString(R.string.banner_all)
                        b = b_2.a_2.Adaptive
                        // The interval is stored as a Long and narrowed with toInt, which keeps
                        // only the low 32 bits for values outside the Int range.
                        c = NativeAdManager.getLongPref(this@PlayVideoOnPhoneActivity, NativeAdManager.cbFetchInterval).toInt()
                    }
                    // The banner goes into the banner_all container, with the shimmer view passed
                    // alongside it.
                    c_2.a().c(
                        this,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        bannerAll
                    )
                }
            } else {
                binding.adsLayout.visibility = View.GONE
            }
        } else {
            binding.adsLayout.visibility = View.GONE
        }
        applyImmersiveMode(this)

        resources.getDimensionPixelOffset(R.dimen._10sdp)
        // Only the top padding is set, equal to the status bar height, so the controls start below
        // the status bar once immersive mode is applied.
        binding.controllerLayout.setPadding(
            0,
            statusBarHeight(),
            0,
            0
        )
        dialogDownloading = DownloadingDialog(this)
        dialogDownloading.requestWindowFeature(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here ends the loop started in initData; otherwise onFinish would keep
        // restarting the timer and reading the binding after the activity is gone.
        progressTimer.cancel()
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered on every start and removed in onStop, so at most one is
        // active while the screen is visible. Each emission restarts playback from the new path.
        viewModel.currentVideo.observe(this) { model ->
            model ?: return@observe
            // A null name falls back to the fixed title text.
            binding.titleText.text = model.name ?: "Unknown TV"
            model.duration
            // With a null path the title changes, but the previous video keeps playing and the
            // seek bar maximum stays as it was.
            model.path?.let { path ->
                binding.videoView.setVideoPath(path)
                // setVideoPath followed by start plays from the beginning. Because LiveData passes
                // its latest value to a newly active observer, coming back to the screen reloads
                // the current video from the start.
                binding.videoView.start()
                binding.seekBar.max = model.duration.toInt()
            }
        }
        // The ad container is hidden again on each start for premium users, in addition to the
        // check in initViews.
        if (AdUtils.isPremium()) {
            binding.adsLayout.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart so returning to the screen does not add a second
        // observer.
        viewModel.currentVideo.removeObservers(this)
    }


}
