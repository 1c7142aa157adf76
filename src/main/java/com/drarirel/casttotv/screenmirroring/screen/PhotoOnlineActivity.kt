/*
 * Searches online photos for the typed query, shows them in a grid, and loads more pages while the
 * user scrolls down. Pressing the keyboard's search key resets paging and queues a message, which
 * a main-thread Handler turns into performSearch 700 ms later. performSearch either clears the
 * grid for an empty query or launches SearchImageCoroutine and keeps its Job. The scroll listener
 * checks that Job so page loads do not overlap. Tapping a photo casts it through ShowImageActivity
 * when a device is connected, and otherwise opens ScanDevicesDialog with the photo passed to its
 * success callback.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.PhotoOnlineAdapter
import app.belnolor.CastBaseActivity
import app.click.ControlClickListener
import app.connectdevice.ScanDevicesDialog
import model.PhotoOnlineModel
import app.util.ScreenMetrics
import insets.EdgeToEdgeHelper
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.drarirel.casttotv.screenmirroring.databinding.ActivityPhotoOnlineBinding
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.ApplySearchImageAction
import listeners.CastWebIntentSetter
import listeners.ClearSearchListener
import listeners.SearchImageCoroutine

class PhotoOnlineActivity : CastBaseActivity<ActivityPhotoOnlineBinding>() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var adapter: PhotoOnlineAdapter
    private val searchMessage = 1
    private val searchDelayMs: Long = 700
    /**
     * The Handler is created with the activity on the main thread, so the delayed message runs
     * there, and a fresh search always starts again from offset 0.
     */
    private val searchHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == searchMessage) {
                offset = 0
                performSearch()
            }
        }
    }
    /**
     * The paging state is shared by the editor listener, the Handler and the scroll listener:
     * offset is the start index of the next page and pageSize is its length.
     */
    var offset = 0
    var pageSize = 30
    var hasMore = true
    private var searchJob: Job? = null

    override fun initViews() {
        EdgeToEdgeHelper.applyEdgeToEdge(binding.root, this)
        window.statusBarColor = Color.WHITE
    }

    private fun initAdapter() {
        adapter = PhotoOnlineAdapter(this, ArrayList<PhotoOnlineModel?>())
        // With a connected device, the tapped photo's url is put into the shared currentImage
        // before the viewer starts; a negative request code means no result is delivered back.
        adapter.onPhotoClick = { photoOnlineModel ->
            val deviceConnectedIsNotNull = viewModel.connectedDevice

            if (deviceConnectedIsNotNull != null) {
                viewModel.currentImage.value = ImageModel(photoOnlineModel.url)
                val intent = Intent(this, ShowImageActivity::class.java)
                CastWebIntentSetter.invoke(intent)
                startActivityForResult(intent, -1, null)
            } else {
                // The dialog is sized from the screen height in pixels.
                val scanDevicesDialog = ScanDevicesDialog(
                    this@PhotoOnlineActivity,
                    ScreenMetrics.getDisplayMetrics(this@PhotoOnlineActivity).heightPixels
                )
                scanDevicesDialog.onConnectSuccess = ApplySearchImageAction(this, photoOnlineModel)
                scanDevicesDialog.show()
            }
        }

        binding.rcvData.adapter = adapter
    }

    override fun initData() {
        initAdapter()
    }


    override fun initListeners() {
        binding.ivBack.setOnClickListener(ControlClickListener(this, 7))
        binding.ivCast.setOnClickListener(
            ClearSearchListener
        )
        binding.ivCleanSearch.setOnClickListener(m_2(this, 7))
        binding.edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed by returning true; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    binding.ivCleanSearch.visibility =
                        if (TextUtils.isEmpty(v?.text)) View.INVISIBLE else View.VISIBLE
                    hasMore = true
                    offset = 0
                    pageSize = 30
                    // Removing pending messages first means repeated presses within 700 ms produce
                    // one search, debounced from the last press.
                    searchHandler.removeMessages(searchMessage)
                    searchHandler.sendEmptyMessageDelayed(searchMessage, searchDelayMs)
                    return true
                }
                return false
            }
        })
        binding.rcvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast throws if rcvData is given a layout manager other than
                // GridLayoutManager.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // This runs only on downward scrolls; != true also lets it run when no search job
                // exists yet, because then isActive is null.
                if (hasMore && dy > 0 && searchJob?.isActive != true) {
                    val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
                    // Load the next page once the last item is fully visible
                    if (lastPos == adapter.items.size - 1) {
                        // The page size doubles each time: from offset 0 and size 30 the next call
                        // uses offset 30 and size 60, then offset 90 and size 120.
                        offset += pageSize
                        pageSize += pageSize
                        performSearch()
                    }
                }
            }
        })
    }

    private fun performSearch() {
        val query = binding.edtSearch.text.toString()
        // An empty query starts no coroutine, so searchJob keeps its previous value while the grid
        // is cleared and the empty-state image shows.
        if (TextUtils.isEmpty(query)) {
            adapter.clearData()
            binding.ivNoFile.visibility = View.VISIBLE
            binding.rcvData.visibility = View.INVISIBLE
        } else {
            // The progress indicator turns on before launch, and the query string is captured now,
            // so later edits do not change this search.
            showProgress(true)
            searchJob = lifecycleScope.launch(Dispatchers.Main, block = SearchImageCoroutine(query, this))
        }
    }

    override fun createBinding(): ActivityPhotoOnlineBinding {
        return ActivityPhotoOnlineBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }
}
