/*
 * Shows the recently opened files from the shared view model and casts a tapped one to the
 * connected device. initViews builds the adapter, sets up the banner and asks for the list.
 * initData observes recentList and refills the adapter on each emission. That observer uses the
 * lateinit adapter, so the adapter must be assigned before recentList emits. Tapping a row with no
 * device connected opens a scan dialog, whose success callback repeats the same tap.
 */
package com.drarirel.casttotv.screenmirroring.screen

import adapter.FileAdapter
import yh.b_2
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.belnolor.CastBaseActivity
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import app.connectdevice.ScanDevicesDialog
import app.ui.binding.ActivityRecentBinding
import app.filemenu.FileFunctionSheet
import files.FileNameHelper
import listeners.RecentActionHandler
import app.main.AdUtils
import app.main.NativeAdManager
import media.MediaItem
import app.util.ScreenMetrics
import app.util.statusBarHeight

class RecentActivity : CastBaseActivity<ActivityRecentBinding>() {

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FileAdapter<RecentModel>

    override fun createBinding(): ActivityRecentBinding {
        val binding = ActivityRecentBinding.inflate(LayoutInflater.from(this))
        return binding
    }

    override fun initListeners() {
        binding.icBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        viewModel.recentList.observe(this) {

            // Clearing first makes each emission replace the rows rather than append to them.
            adapter.clear()
            adapter.addAll(it)

            // Show the empty state when there is nothing to list
            val items = adapter.items
            if (items.isNullOrEmpty()) {
                binding.noFileLayout.isVisible = true
                binding.photoList.isVisible = false
            } else {
                binding.noFileLayout.isVisible = false
                binding.photoList.isVisible = true
            }

        }

        // Tapping the empty state closes the screen.
        binding.noFileLayout.setOnClickListener { finish() }
    }

    override fun initViews() {
        applyImmersiveMode(this)
        // Top padding of the status bar height keeps the content clear of the status bar in
        // immersive mode.
        binding.contentLayout.setPadding(0, this.statusBarHeight(), 0, 0)
        adapter = FileAdapter(this, mutableListOf(), ::onItemClickListener, ::onItemMoreClickListener)
        binding.photoList.adapter = adapter

        binding.titleText.text = resources.getString(R.string.recent_file)

        // The result comes back through recentList, which initData observes.
        viewModel.getListRecent()


        // The banner is requested only when the user is not premium, the keyLoadBannerAll
        // preference is true and the i_2 check passes. If that check fails, bannerLayout keeps its
        // current visibility.
        if (!AdUtils.isPremium()) {
            val isAppPurchased = NativeAdManager.getBooleanPref(
                this,
                NativeAdManager.keyLoadBannerAll
            )
            if (isAppPurchased) {
                if (i_2.g(this).d()) {
                    val adSize = b_2.a_2.Adaptive
                    val bannerConfig = b_2.b_3()
                    bannerConfig.a = getString(R.string.banner_all)
                    bannerConfig.b = adSize
                    bannerConfig.c =
                        NativeAdManager.getLongPref(this, NativeAdManager.cbFetchInterval).toInt()
                    c_2.a().c(
                        this,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        bannerConfig
                    )
                }
            } else {
                binding.bannerLayout.isVisible = false
            }
        } else {
            binding.bannerLayout.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // This is re-checked on every resume, so the banner is hidden whenever premium status is
        // true at that point, even if initViews showed it.
        if (AdUtils.isPremium()) {
            binding.bannerLayout.isVisible = false
        }
    }

    private fun onItemMoreClickListener(file: RecentModel, position: Int) {
        val functionSheet =
            FileFunctionSheet(file, listener = RecentActionHandler(this, file, position))
        functionSheet.show(supportFragmentManager, FileFunctionSheet::class.java.name)
    }

    fun onItemClickListener(recentModel: RecentModel) {
        // The item is recorded again before any casting, including on the retry after a connection
        // succeeds.
        viewModel.addRecent(recentModel.path, recentModel.type, recentModel.duration)
        // A null connectedDevice falls through to the run block.
        viewModel.connectedDevice?.let {
            val path = recentModel.path
            // Any other type value is only re-recorded and opens nothing.
            when (recentModel.type) {
                "image" -> {
                    // Selecting only this image and clearing both queues means the image screen starts
                    // with only this image set; the queues are cleared asynchronously via postValue.
                    viewModel.playImage(
                        ImageModel(recentModel.path, FileNameHelper.getFileName(recentModel.path)), imageList = null)
                    viewModel.audioQueue.postValue(null)
                    viewModel.videoQueue.postValue(null)
                    startActivity(Intent(this, ShowImageActivity::class.java))
                }

                "audio", "video" -> {
                    // Both current values are cleared so the player relies on currentMediaItem
                    // alone.
                    viewModel.currentVideo.value = null
                    viewModel.currentAudio.value = null
                    viewModel.currentMediaItem.value = MediaItem(recentModel)
                    // Every recent entry is wrapped as a MediaItem regardless of type, images
                    // included.
                    viewModel.recentList.value?.let {
                        viewModel.mediaItemList.value = it.map { recentModel ->
                            MediaItem(recentModel)
                        }.toMutableList()
                    }

                    startActivity(Intent(this, PlayMediaActivity::class.java))
                }
            }

        } ?: run {
            val connectDialogFragment =
                ScanDevicesDialog(
                    this,
                    ScreenMetrics.getDisplayMetrics(this).heightPixels
                )
            // The success callback re-enters this method. The connected branch runs if
            // connectedDevice is set by then; otherwise the dialog appears again.
            connectDialogFragment.onConnectSuccess = {
                onItemClickListener(recentModel)
            }
            connectDialogFragment.show()
        }
    }
}
