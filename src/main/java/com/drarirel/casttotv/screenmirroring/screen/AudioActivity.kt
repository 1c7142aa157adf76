/*
 * Drives the audio list through the shared view model. Buckets load first, the first bucket's
 * tracks fill the list, and picking another bucket in the popup reloads the tracks. A tap needs a
 * connected device; without one the scan dialog opens and replays the same tap once it connects.
 * Casting clears the current image and video, sets the current audio and starts PlayAudioActivity.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ListPopupWindow
import adapter.AudioAdapter
import adapter.BucketAdapter
import app.belnolor.CastBaseActivity
import app.connectdevice.ScanDevicesDialog
import app.filemenu.FileFunctionSheet
import app.main.AnalyticsLogger
import app.ui.binding.PhotoActivityBinding
import app.util.ScreenMetrics
import app.util.statusBarHeight
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import helper.UriPathResolver
import menu.FileMenuCallback

/**
 * The phone's audio list, like the video list: the title opens the album popup; a tap casts the track (the scan
 * dialog first when no TV is connected) in PlayAudioActivity, with the album as the queue; a row's more opens the
 * file sheet for the track. Audio shared into the app is cast at once.
 */
class AudioActivity : CastBaseActivity<PhotoActivityBinding>() {
    /**
     * Built in initViews; the title click in initListeners shows it, so initViews must run first.
     */
    lateinit var listPopupWindow: ListPopupWindow
    private lateinit var adapter: AudioAdapter
    private lateinit var bucketAdapter: BucketAdapter

    override fun createBinding(): PhotoActivityBinding = PhotoActivityBinding.inflate(layoutInflater)

    override fun initViews() {
        applyImmersiveMode(this)
        binding.contentLayout.setPadding(0, statusBarHeight(), 0, 0)
        binding.bannerAll.visibility = View.GONE
        binding.layoutControl.visibility = View.GONE
        binding.tvTitle.text = getString(R.string.audios)
        // The more action opens a new file sheet each time, passing a menu callback that gets this
        // activity, the track, its row position and the number 3.
        adapter = AudioAdapter(this, arrayListOf<AudioModel>(), ::onItemClickListener) { model, position ->
            FileFunctionSheet(model, FileMenuCallback(this, model, position, 3)).show(supportFragmentManager, FileFunctionSheet::class.java.name)
        }
        binding.rcvPhoto.adapter = adapter

        // Starts empty and is filled by the bucket callback in initData. Popup rows index
        // bucketAdapter.buckets by position.
        bucketAdapter = BucketAdapter(arrayListOf(), "audio")
        listPopupWindow = ListPopupWindow(this).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = resources.getDimensionPixelSize(R.dimen._250sdp)
            anchorView = binding.tvTitle
            setAdapter(bucketAdapter)
            isModal = true
            // A pick renames the title and asks for that bucket's tracks; they arrive through
            // audioList, which initData observes.
            setOnItemClickListener { _, _, position, _ ->
                val bucket = bucketAdapter.buckets[position]
                binding.tvTitle.text = bucket.title
                viewModel.loadAudios(this@AudioActivity, bucket)
                dismiss()
            }
        }

        // Audio shared into the screen is resolved to a file path and cast at once, so with no
        // device connected the scan dialog opens first.
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let {
            val path = UriPathResolver.getRealPathFromUri(this, it)
            onItemClickListener(AudioModel(songName = java.io.File(path).name, path = path))
        }
    }

    override fun initData() {
        // Each result clears the adapter before adding, so a repeated load replaces the list
        // instead of appending to it. An empty result keeps the "Audios" title and loads no
        // tracks.
        viewModel.loadAudioBuckets { buckets ->
            bucketAdapter.clearBuckets()
            bucketAdapter.addBuckets(buckets)
            if (buckets.isNotEmpty()) {
                binding.tvTitle.text = buckets[0].title
                viewModel.loadAudios(this, buckets[0])
            }
        }
        viewModel.audioList.observe(this) { audios ->
            adapter.setData(audios)
            // The empty view shows only while the latest list has no tracks.
            binding.vNoData.visibility = if (audios.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvTitle.setOnClickListener { listPopupWindow.show() }
        binding.ivCasting.setOnClickListener { showDeviceSelector(true) }
    }

    fun onItemClickListener(model: AudioModel) {
        // After a successful connect, onConnectSuccess calls this same method, which now finds a
        // device and goes on to cast. If the connect never succeeds, nothing is cast.
        if (viewModel.connectedDevice == null) {
            ScanDevicesDialog(this, ScreenMetrics.getDisplayMetrics(this).heightPixels).apply {
                onConnectSuccess = { onItemClickListener(model) }
            }.show()
            return
        }
        // A track without a path is still cast but is not added to recents.
        model.path?.let { viewModel.addRecent(it, "audio", model.duration) }
        // Clearing the image and video leaves audio as the only current media.
        viewModel.currentImage.value = null
        viewModel.currentVideo.value = null
        viewModel.currentAudio.value = model
        startActivity(Intent(this, PlayAudioActivity::class.java))
        AnalyticsLogger.logEvent("Cast", "Audio")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
