/*
 * Shows one playlist's items in a reorderable list, casts a tapped item to the connected device,
 * and saves the list's new order after dragging. The playlist is read once from the launching
 * intent and feeds both the adapter and every save. A tap records the item as recent, then starts
 * image or media playback, or first asks for a device and retries the same tap once connected.
 * Drag events only schedule a delayed handler message, and the handler writes the adapter's
 * current order back through the view model.
 */
package com.drarirel.casttotv.screenmirroring.screen

import adapter.FileAdapter
import adapter.ItemMoveCallback
import yh.b_2
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewbinding.ViewBinding
import app.belnolor.CastBaseActivity
import app.connectdevice.ScanDevicesDialog
import app.filemenu.FileFunctionSheet
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.ActivityRecentBinding
import app.util.ScreenMetrics
import app.util.statusBarHeight
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import files.FileNameHelper
import listeners.PlaylistItemActionListener
import media.MediaItem

class PlayListDetailActivity : CastBaseActivity<ActivityRecentBinding>() {
    lateinit var adapter: FileAdapter<ItemPlayListModel>
    private val updateMessageWhat = 1
    private val delayMillis = 1000L
    /**
     * Read on first access, so the intent must carry this extra; if it is missing, the non-null
     * cast throws at that point.
     */
    val playListLazy: PlayListModel by lazy {
        intent?.getSerializableExtra("data playlist") as PlayListModel
    }
    /**
     * Item types other than image, audio or video are only added to recents and open nothing.
     */
    fun onItemClickListener(item: ItemPlayListModel) {
        viewModel.addRecent(item.path, item.type, item.duration)
        if (viewModel.connectedDevice != null) {
            when (item.type) {
                "image" -> {
                    viewModel.playImage(ImageModel(item.path, FileNameHelper.getFileName(item.path)), imageList = null)
                    val intent = Intent(this, ShowImageActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
                "audio", "video" -> {
                    val mediaItem = MediaItem(item)
                    // The current video and audio are cleared so that only the media item set
                    // below is current.
                    viewModel.currentVideo.value = null
                    viewModel.currentAudio.value = null
                    viewModel.currentMediaItem.value = mediaItem
                    // The queue is the whole playlist, not just the tapped item: with five items
                    // and a tap on the third, the third is current and all five are queued.
                    val mediaItems = getPlayList().listFile.map { MediaItem(it) }.toMutableList()
                    viewModel.mediaItemList.value = mediaItems
                    val intent = Intent(this, PlayMediaActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
            }
        } else {
            // The dialog is sized from the screen height in pixels, and a successful connection
            // reruns this same click so playback starts without a second tap.
            val dialog = ScanDevicesDialog(this, ScreenMetrics.getDisplayMetrics(this).heightPixels)
            dialog.onConnectSuccess = {
                onItemClickListener(item)
            }
            dialog.show()
        }
    }

    /**
     * The position goes to the action listener so it can refer to this row.
     */
    private fun onItemMoreClickListener(item: ItemPlayListModel, position: Int) {
        val sheet = FileFunctionSheet(
            item,
            PlaylistItemActionListener(this, item, position))
        sheet.show(supportFragmentManager, FileFunctionSheet::class.java.name)
    }

    override fun createBinding(): ActivityRecentBinding {
        return ActivityRecentBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        // The banner layout is hidden for premium users and when the banner preference is off.
        if (!AdUtils.isPremium()) {
            if (NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)) {
                val consentHelper = i_2.g(this)
                if (consentHelper.d()) {
                    val configFull = b_2.b_3().apply {
                        a = getString(R.string.banner_all)
                        b = b_2.a_2.Adaptive
                        c = (
                            NativeAdManager.getLongPref(
                                this@PlayListDetailActivity, NativeAdManager.cbFetchInterval
                            ).toInt()
                        )
                    }
                    c_2.a().c(
                        this,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        configFull
                    )
                }
            } else binding.bannerLayout.visibility = View.GONE
        } else binding.bannerLayout.visibility = View.GONE

        applyImmersiveMode(this)
        // The top padding equals the status bar height, which keeps the content below the status
        // bar in immersive mode.
        binding.contentLayout.setPadding(
            0,
            statusBarHeight() + 0 ,
            0,
            0
        )

        adapter = FileAdapter<ItemPlayListModel>(
            this,
            getPlayList().listFile,
            ::onItemClickListener,
            ::onItemMoreClickListener
        )
        // Each drag event cancels any pending save and posts a new one 1000 ms later, so three
        // moves 400 ms apart produce a single save 1 s after the last move.
        val callback = ItemMoveCallback(adapter)
        // Saves the new order shortly after the user stops moving items
        callback.dragListener = {
            updateHandler.removeMessages(updateMessageWhat)
            updateHandler.sendEmptyMessageDelayed(updateMessageWhat, delayMillis)
        }

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.photoList)
        binding.photoList.adapter = adapter
        // The empty-state view is shown when the adapter's list is null or empty.
        if (adapter.lstData.isNullOrEmpty()) binding.noFileLayout.visibility = View.VISIBLE
        else binding.noFileLayout.visibility = View.GONE
        binding.titleText.text = getPlayList().name
        viewModel.getListRecent()
    }

    override fun initListeners() {
        binding.icBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }
    /**
     * The handler has no explicit Looper, so it uses the looper of the thread that creates the
     * activity, and saves run there.
     */
    private val updateHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                updateMessageWhat -> {
                    // The adapter's list already reflects the dragged order. The rebuilt playlist
                    // keeps the original name and creation time, and only its items change.
                    val newList = adapter.lstData
                    @Suppress("UNCHECKED_CAST")
                    val newPlaylist = PlayListModel(getPlayList().name, newList as List<ItemPlayListModel>, getPlayList().timeCreate)
                    viewModel.insertPlayList(newPlaylist)
                }
            }
        }
    }

    private fun getPlayList() = playListLazy

    companion object {
        /**
         * The helper puts the playlist into the intent before the activity is launched from the
         * given context.
         */
        fun start(context: Context, playlist: PlayListModel) {
            val intent = Intent(context, PlayListDetailActivity::class.java)
            PlaylistIntentExtra(playlist)(intent)
            context.startActivity(intent)
        }
    }
}
