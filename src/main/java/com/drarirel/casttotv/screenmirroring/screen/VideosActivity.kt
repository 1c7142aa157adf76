/*
 * Lists the device's videos by album, lets the user search them and sends a tapped video to a
 * connected cast device. initViews sets up the list adapter, the album dropdown and a receiver for
 * local "loadBanner" broadcasts. initData asks the view model for albums, loads the first album's
 * videos and observes the video list and the play state. initListeners wires up search filtering
 * and the control buttons. The unfiltered album list is kept in allVideos, so the search filters
 * it and restores it when the query is cleared, while updateBannerAd requests a banner at most
 * once for each activity instance.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import adapter.BucketAdapter
import adapter.VideoAdapter
import yh.b_2
import app.belnolor.CastBaseActivity
import app.click.ActionClickListener
import app.click.ControlClickListener
import com.connectsdk.service.capability.MediaControl
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.Bucket
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import app.connectdevice.DownloadingDialog
import app.connectdevice.ScanDevicesDialog
import files.FileNameHelper
import insets.EdgeToEdgeHelper
import helper.UriPathResolver
import listeners.MediaItemClickListener
import app.main.AdUtils
import app.main.AnalyticsLogger
import app.main.NativeAdManager
import menu.FileMenuCallback
import media.server.CastServer
import app.filemenu.FileFunctionSheet
import app.ui.binding.PhotoActivityBinding
import app.util.ScreenMetrics
import app.util.statusBarHeight
import java.util.ArrayList
import java.util.Locale

class VideosActivity : CastBaseActivity<PhotoActivityBinding>() {
    lateinit var adapter: VideoAdapter
    /**
     * Follows the last Playing or Paused value from the playState observer; Finished leaves it
     * unchanged.
     */
    var isPlaying: Boolean = false
    lateinit var dirAlbumAdapter: BucketAdapter
    lateinit var listPopupWindow: ListPopupWindow
    /**
     * Set on the first call to updateBannerAd and never reset in this class, so later broadcasts
     * or resumes do nothing.
     */
    private var bannerRequested = false

    /**
     * Holds the unfiltered copy of the last videoList emission; the search filters this list, not
     * the adapter's current items.
     */
    private var allVideos = ArrayList<VideoModel>()

    /**
     * Registered in initViews for the local "loadBanner" action and unregistered in onDestroy.
     */
    private val bannerReceiver = BannerReloadReceiver()

    private inner class BannerReloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateBannerAd()
        }
    }

    // Short lists get an adaptive banner, longer ones may get a collapsible one; requested only once.
    fun updateBannerAd() {
        // The flag is set before any check, so a premium user or a hidden banner still uses up the
        // single request.
        if (bannerRequested) return
        bannerRequested = true
        // The count is read when the call happens, so a call made before videoList emits sees an
        // empty adapter and takes this branch; with 5 items only the adaptive banner is possible,
        // with 6 or more the collapsible one may be tried.
        if (adapter.items.size < 6) {
            if (!AdUtils.isPremium()) {
                if (NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)) {
                    binding.bannerAll.visibility = View.VISIBLE
                    if (i_2.g(this).d()) {
                        c_2.a().c(
                            this,
                            findViewById<ViewGroup?>(R.id.banner_all),
                            findViewById<ViewGroup?>(R.id.shimmer),
                            b_2.b_3().apply {
                                a = getString(R.string.banner_all)
                                b = b_2.a_2.Adaptive
                                c = NativeAdManager.getLongPref(this@VideosActivity, NativeAdManager.cbFetchInterval).toInt()
                            }
                        )
                    }
                } else {
                    binding.bannerAll.visibility = View.GONE
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        } else {
            if (!AdUtils.isPremium()) {
                if (i_2.g(this).d()) {
                    // The collapsible banner wins when both the switch and its preference are
                    // true; otherwise it falls back to the adaptive banner if keyLoadBannerAll is
                    // set.
                    if (AdUtils.switchBannerCollapse && NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerCollapseHome)) {
                        binding.bannerAll.visibility = View.VISIBLE

                        c_2.a().c(
                            this,
                            findViewById<ViewGroup?>(R.id.banner_all),
                            findViewById<ViewGroup?>(R.id.shimmer),
                            b_2.b_3().apply {
                                a = getString(R.string.banner_collapse_home)
                                b = b_2.a_2.CollapsibleBottom
                                c = NativeAdManager.getLongPref(this@VideosActivity, NativeAdManager.cbFetchInterval).toInt()
                                // d gets the same interval value as c.
                                d = c
                            }
                        )
                    } else if (NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)) {
                        binding.bannerAll.visibility = View.VISIBLE
                        c_2.a().c(
                            this,
                            findViewById<ViewGroup?>(R.id.banner_all),
                            findViewById<ViewGroup?>(R.id.shimmer),
                            b_2.b_3().apply {
                                a = getString(R.string.banner_all)
                                b = b_2.a_2.Adaptive
                                c = NativeAdManager.getLongPref(this@VideosActivity, NativeAdManager.cbFetchInterval).toInt()
                            }
                        )
                    } else {
                        binding.bannerAll.visibility = View.GONE
                    }
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): PhotoActivityBinding {
        return PhotoActivityBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        // The banner stays hidden until updateBannerAd decides whether to show it.
        binding.bannerAll.visibility = View.GONE
        LocalBroadcastManager.getInstance(this).registerReceiver(bannerReceiver, IntentFilter("loadBanner"))
        EdgeToEdgeHelper.applyEdgeToEdge(binding.getRoot(), this)
        applyImmersiveMode(this)
        // Top padding equals the status bar height, so the content sits below it in edge-to-edge
        // mode.
        binding.contentLayout.setPadding(0, statusBarHeight(), 0, 0)

        // The adapter starts empty; its items come from the videoList observer in initData.
        val videos = ArrayList<VideoModel?>()

        adapter = VideoAdapter(
            this,
            videos,
            itemClickListener = ::onItemClickListener,
            itemMoreClickListener = ::onItemFuncClickListener
        )
        binding.rcvPhoto.adapter = adapter

        binding.tvTitle.text = resources.getString(R.string.videos)

        DownloadingDialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        // When the activity is opened with a shared stream Uri, the path is resolved and passed to
        // onItemClickListener at once, before any album loads.
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let {
            val fileString = UriPathResolver.getRealPathFromUri(this, it)
            val model = VideoModel(this, fileString).apply {
                isSelected = true
            }
            onItemClickListener(model)
        }

        val buckets = ArrayList<Bucket>()
        dirAlbumAdapter = BucketAdapter(buckets, "video")
        // Album dropdown anchored to the title.
        listPopupWindow = ListPopupWindow(this).apply {
            // -1 is MATCH_PARENT, so the dropdown spans the full width.
            width = -1
            height = resources.getDimensionPixelSize(R.dimen._250sdp)
            anchorView = binding.tvTitle
            setAdapter(dirAlbumAdapter)
            isModal = true
            // 80 is Gravity.BOTTOM.
            setDropDownGravity(80)
            setOnItemClickListener(MediaItemClickListener(this@VideosActivity, 1))
        }

        // The adapter is still empty here, so the no-data view shows until the first videoList
        // emission.
        if (adapter.items.isEmpty()) {
            binding.vNoData.visibility = View.VISIBLE
        } else {
            binding.vNoData.visibility = View.GONE
        }

        // The listener gets this activity and the number 10 as arguments.
        binding.vNoData.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.g_2(this, 10))
    }

    override fun initData() {
        viewModel.run {
            // Each album result replaces the dropdown contents and empties the search box. If the
            // list is not empty, the first album's videos load and its title replaces the header;
            // with no albums, the title stays the "videos" string set in initViews.
            loadBuckets {
                dirAlbumAdapter.run {
                    clearBuckets()
                    addBuckets(it)
                }
                binding.edtSearch.setText("")
                if (it.isNotEmpty()) {
                    loadVideos(this@VideosActivity, it[0])
                    binding.tvTitle.text = it[0].title
                }
            }

            // Each emission replaces the adapter items and refreshes allVideos, so later searches
            // filter the current album.
            videoList.observe(this@VideosActivity, Observer {
                adapter.run {
                    clear()
                    addAll(it)
                }
                if (adapter.items.isEmpty()) {
                    binding.vNoData.visibility = View.VISIBLE
                } else {
                    binding.vNoData.visibility = View.GONE
                }

                allVideos.clear()
                allVideos.addAll(it)

                if (adapter.items.isEmpty()) {
                    binding.vNoData.visibility = View.VISIBLE
                } else {
                    binding.vNoData.visibility = View.GONE
                }
            })

            // Playing and Paused switch the control icon and isPlaying, Finished hides the control
            // bar, and any other state is ignored.
            playState.observe(this@VideosActivity, Observer {
                when (it) {
                    MediaControl.PlayStateStatus.Playing -> {
                        isPlaying = true
                        binding.icPlayCast.setImageResource(R.drawable.ic_pause_cast)
                    }

                    MediaControl.PlayStateStatus.Paused -> {
                        isPlaying = false
                        binding.icPlayCast.setImageResource(R.drawable.ic_play_cast)
                    }

                    MediaControl.PlayStateStatus.Finished -> {
                        binding.layoutControl.visibility = View.GONE
                    }
                    else -> Unit
                }
            })
        }
    }

    override fun initListeners() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rebuilds the list from allVideos on every change. An empty query restores
            // everything. Otherwise the trimmed query is matched case-insensitively as a substring
            // of the name FileNameHelper.getFileName gives for each path. For example, " clip "
            // becomes "clip" and matches a name "Trip_Clip.mp4".
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                var modelList: ArrayList<VideoModel> = ArrayList()

                if (TextUtils.isEmpty(charSequence)) {
                    binding.ivSearch.setImageResource(R.drawable.ic_search_black)
                    modelList.addAll(allVideos)
                } else {
                    // The search icon becomes a close icon while the query has text.
                    binding.ivSearch.setImageResource(R.drawable.ic_close)

                    val result = allVideos.filter {
                        val title = FileNameHelper.getFileName(it.path)
                        title.lowercase(Locale.getDefault()).contains(charSequence.toString().trim().lowercase(Locale.getDefault()))
                    } as ArrayList<VideoModel>

                    modelList.addAll(result)
                }

                // The adapter contents are replaced, not appended to.
                adapter.run {
                    clear()
                    addAll(modelList)
                }
                if (adapter.items.isEmpty()) {
                    binding.vNoData.visibility = View.VISIBLE
                } else {
                    binding.vNoData.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The listeners below get this activity and a number as arguments; icPlayCast and ivBack
        // use named listener classes.
        binding.ivSearch.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 13))
        binding.tvTitle.setOnClickListener(com.applovin.impl.a.a.b.a.d_2(this, 13))
        binding.ivCasting.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.m_2(this, 10))
        binding.icPlayCast.setOnClickListener(ControlClickListener(this, 13))
        binding.layoutControl.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.n_2(this, 13))
        binding.ivBack.setOnClickListener(ActionClickListener(this, 11))
    }

    /**
     * A recent entry is added for any model with a path, whether or not a device is connected. The
     * analytics event is logged after either branch.
     */
    fun onItemClickListener(model: VideoModel) {
        model.path?.let {
            viewModel.addRecent(it, "video", duration = model.duration)
        }
        viewModel.run {
            // A missing device leads to the device scan dialog; a video without a path is not cast.
            if (connectedDevice == null) {
                ScanDevicesDialog(
                    this@VideosActivity, ScreenMetrics.getDisplayMetrics(this@VideosActivity).heightPixels
                ).apply {
                    // After a successful connection, this method runs again with the same model
                    // and can then take the connected branch.
                    onConnectSuccess = {
                        onItemClickListener(model)
                    }
                }.show()
            } else if (model.path != null) {
                // Image and audio are cleared, so currentVideo is the only current media set in
                // the view model when PlayVideoActivity starts.
                currentImage.value = null
                currentAudio.value = null
                currentVideo.value = model
                Intent(this@VideosActivity, PlayVideoActivity::class.java).also {
                    startActivityForResult(it, -1, null)
                }
            }
        }
        AnalyticsLogger.logEvent("Cast", "Video")
    }

    /**
     * Opens the file actions sheet for one item, passing the item and its position to
     * FileMenuCallback; the sheet is tagged with its class name.
     */
    private fun onItemFuncClickListener(model: VideoModel, position: Int) {
        FileFunctionSheet(model, FileMenuCallback(this, model, position, 2))
            .show(supportFragmentManager, FileFunctionSheet::class.java.name)
    }

    /**
     * Stops the inherited loader if one exists, stops the local cast server and removes the banner
     * receiver registered in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentLoader?.stop()
        CastServer.stopServer()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bannerReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The play state is fetched again on every resume, so the play or pause icon follows the
        // device.
        viewModel.fetchPlayState()
        // A premium user hides the banner even if one was shown earlier.
        if (AdUtils.isPremium()) {
            binding.bannerAll.visibility = View.GONE
        }
        // stopped is inherited from CastBaseActivity; because of the bannerRequested guard, this
        // only asks for a banner if none was requested before.
        if (stopped) {
            updateBannerAd()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
