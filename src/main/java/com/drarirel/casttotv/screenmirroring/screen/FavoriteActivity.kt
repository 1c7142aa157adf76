/*
 * Shows the user's favorite media files in a list and casts the tapped item to a connected device.
 * If no device is connected, it opens a device scan dialog first and retries the tap once a
 * connection succeeds. initViews builds an empty adapter and starts loading favorites in the view
 * model's scope. initData observes favoriteList and refills the adapter on each emission,
 * switching to an empty-state view when there are no items. The more button opens an action sheet
 * for the item.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.belnolor.CastBaseActivity
import app.connectdevice.ScanDevicesDialog
import app.filemenu.FileFunctionSheet
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.ActivityRecentBinding
import app.util.ScreenMetrics
import app.util.statusBarHeight
import adapter.FileAdapter
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import kotlinx.coroutines.launch
import listeners.FavoriteActionHandler
import media.MediaItem
import files.FileNameHelper
import yh.b_2

class FavoriteActivity : CastBaseActivity<ActivityRecentBinding>() {
    /**
     * Assigned in initViews and read by the favoriteList observer in initData, so touching it
     * before initViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FileAdapter<FavoriteModel>
    override fun createBinding(): ActivityRecentBinding {
        return ActivityRecentBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        applyImmersiveMode(this)
        // Shifts the content down by the status bar height so the title row starts below the bar.
        binding.contentLayout.setPadding(0, statusBarHeight(), 0, 0)
        // Starts empty. The item callback gets only the model, while the more callback also gets
        // its list position.
        adapter = FileAdapter(this, arrayListOf(), ::onItemClickListener, ::onItemMoreClickListener)
        binding.photoList.adapter = adapter
        binding.titleText.text = resources.getString(R.string.favorite)
        // Results are not read here; they arrive through the favoriteList observer set up in
        // initData.
        viewModel.viewModelScope.launch { viewModel.getListFavorite() }

        // The banner is hidden for premium users or when the banner pref is false. Otherwise it is
        // requested only if the next check passes; if neither branch runs, bannerLayout keeps its
        // inflated state.
        if (AdUtils.isPremium() || NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll).not()) {
            binding.bannerLayout.visibility = (View.GONE)
        } else if(com.nlbn.ads.util.i_2.g(this).d()) {
            val config = b_2.b_3()
            config.a = getString(R.string.banner_all)
            config.b = b_2.a_2.Adaptive
            config.c = NativeAdManager.getLongPref(this, NativeAdManager.cbFetchInterval).toInt()
            com.nlbn.ads.util.c_2.a()
                .c(this, findViewById<ViewGroup>(R.id.banner_all), findViewById<ViewGroup>(R.id.shimmer), config)
        }
    }

    private fun onItemMoreClickListener(mediaModel: FavoriteModel, position: Int) {
        FileFunctionSheet(
            mediaModel,
            FavoriteActionHandler(this, mediaModel, position)
        ).show(supportFragmentManager, FileFunctionSheet::class.java.name)
    }

    fun onItemClickListener(mediaModel: FavoriteModel) {
        // The item is recorded as recent before the connection check, so a tap with no device
        // still adds it, and the retry after connecting adds it again.
        viewModel.addRecent(mediaModel.path, mediaModel.type, mediaModel.duration)
        if (viewModel.connectedDevice != null) {
            when (val path = mediaModel.path) {
                else -> {
                    when (mediaModel.type) {
                        "image" -> {
                            // Selects only this image and clears both queues so the image screen
                            // starts without leftover playback. postValue applies later on the main
                            // thread, unlike playImage's direct value sets.
                            viewModel.playImage(
                                ImageModel(mediaModel.path, FileNameHelper.getFileName(mediaModel.path)), imageList = null)
                            viewModel.videoQueue.postValue(null)
                            viewModel.audioQueue.postValue(null)
                            startActivity(
                                Intent(this, ShowImageActivity::class.java)
                            )
                        }

                        "video", "audio" -> {
                            // Both current items are cleared so only the new one stays selected.
                            // The whole favorites list, images included, becomes the playback
                            // list. For example, tapping the second of three favorites makes it
                            // current and lists all three. If favoriteList has no value,
                            // mediaItemList keeps its old contents.
                            viewModel.currentVideo.value = null
                            viewModel.currentAudio.value = null
                            viewModel.currentMediaItem.value = MediaItem(mediaModel)
                            viewModel.favoriteList.value?.let { list ->
                                viewModel.mediaItemList.value = list.map { MediaItem(it) }.toMutableList()
                            }
                            startActivity(
                                Intent(
                                    this,
                                    PlayMediaActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // No device connected yet: let the user pick one, then open the item again
            ScanDevicesDialog(this, ScreenMetrics.getDisplayMetrics(this).heightPixels).apply {
                // Re-enters onItemClickListener with the same model, which branches again on
                // connectedDevice.
                onConnectSuccess = {
                    onItemClickListener(mediaModel)
                }
                show()
            }
        }
    }
    override fun initData() {
        // Each emission replaces the adapter contents wholesale instead of merging them.
        viewModel.favoriteList.observe(this) {
            adapter.clear()
            adapter.addAll(it)
            if (adapter.items.isNullOrEmpty()) {
                binding.noFileLayout.visibility = View.VISIBLE
                binding.photoList.visibility = View.GONE
            } else {
                binding.noFileLayout.visibility = View.GONE
                binding.photoList.visibility = View.VISIBLE
            }
        }
        // Tapping the empty state closes the screen.
        binding.noFileLayout.setOnClickListener {
            finish()
        }
    }

    override fun initListeners() {
        binding.icBack.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This only hides the banner and never shows it again, so premium gained while the screen
        // was paused takes effect on return.
        if (AdUtils.isPremium()) binding.bannerLayout.visibility = View.GONE

    }
    companion object {
        const val INITIAL_POSITION = 0
    }
}
