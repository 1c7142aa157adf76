/*
 * Shows the device's images in a grid grouped by folder, lets the user open a folder popup, filter
 * by file name and cast a tapped image to a connected device. initViews builds the grid adapter
 * and the folder popup. initData loads the folders in a coroutine, asks the view model for the
 * first folder's images and observes imageList, which refills both the adapter and allImages. The
 * search watcher always filters from allImages. A local "loadBanner" broadcast, registered in
 * initViews and unregistered in onDestroy, picks a banner once, based on how many items the grid
 * holds at that moment.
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import adapter.BucketAdapter
import adapter.ImageAdapter as ImageGridAdapter
import yh.b_2
import app.belnolor.CastBaseActivity as BaseActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.nlbn.ads.util.AdsPreference
import com.nlbn.ads.util.BannerAdLoader
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.Bucket
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import app.main.NativeAdManager
import app.main.AdUtils
import app.main.AnalyticsLogger
import app.ui.binding.PhotoActivityBinding as ActivityImagesBinding
import app.connectdevice.DownloadingDialog as LoadingDialog
import app.connectdevice.ScanDevicesDialog as PreviewDialog
import app.util.ScreenMetrics as DisplayMetricsHelper
import app.util.statusBarHeight
import files.FileNameHelper as FileNameUtils
import java.util.Locale
import kotlinx.coroutines.launch
import listeners.ImageActionHandler as ItemMenuListener
import listeners.DirectoryItemClickListener as PopupItemClickListener
import manager.AdsManager
import app.filemenu.FileFunctionSheet as OptionsDialog
import insets.EdgeToEdgeHelper
import helper.UriPathResolver

class ImagesActivity : BaseActivity<ActivityImagesBinding>() {
    lateinit var adapter: ImageGridAdapter
    /**
     * Null until initViews creates it, so reading listPopupWindow before then throws on the !!
     * unwrap.
     */
    var folderPopup: ListPopupWindow? = null
    lateinit var dirAlbumAdapter: BucketAdapter
    // The banner is requested only once per screen
    var bannerRequested = false
    /**
     * The unfiltered image list of the current folder, kept apart from the adapter, which may hold
     * only the search results; clearing the query copies this list back into the grid.
     */
    var allImages =ArrayList<ImageModel>();
    val listPopupWindow: ListPopupWindow
        get() = folderPopup!!

    override fun createBinding(): ActivityImagesBinding {
        return ActivityImagesBinding.inflate(LayoutInflater.from(this))
    }


    override fun initViews() {


        // Hidden at start; loadBannerReceiver decides later whether it becomes visible.
        binding.bannerAll.visibility = View.GONE
        // The layout's mini remote is the Videos list's; this screen has none.
        binding.layoutControl.visibility = View.GONE
        // Paired with the unregister in onDestroy; the receiver reads adapter.items, which is
        // assigned further down in this method.
        LocalBroadcaster.getInstance(this).registerReceiver(
            loadBannerReceiver,
            IntentFilter("loadBanner")
        )

        EdgeToEdgeHelper.applyEdgeToEdge(binding.root, this)
        applyImmersiveMode(this)
        // The layout is drawn edge to edge, so the content is pushed below the status bar by its
        // height.
        binding.contentLayout.setPadding(0, statusBarHeight(), 0, 0)

        // The grid starts empty; items arrive only through the imageList observer set up in
        // initData.
        val list = ArrayList<ImageModel>()
        adapter = ImageGridAdapter(
            this,
            list,
            ::onItemClickListener,
            ::onItemFuncClickListener
        )
        binding.rcvPhoto.adapter = adapter

        val dialog = LoadingDialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // An image shared to the app is cast right away
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { uri ->
            val sharedImagePath: String = UriPathResolver.getRealPathFromUri(this, uri)
            val sharedImage = ImageModel(sharedImagePath).also {
                it.isSelected = true
            }
            onItemClickListener(sharedImage)
        }

        // Starts empty; onBucketsLoaded in initData fills it with the folders.
        dirAlbumAdapter = BucketAdapter(ArrayList(), "image")
        folderPopup = ListPopupWindow(this).apply {
            // -1 is MATCH_PARENT, so the popup spans the full width under the title it is anchored
            // to.
            width = -1
            height = resources.getDimensionPixelSize(R.dimen._250sdp)
            anchorView = binding.tvTitle
            setAdapter(dirAlbumAdapter)
            // Modal, so a touch outside dismisses the popup and does not reach the views below.
            isModal = true
            setDropDownGravity(Gravity.BOTTOM)
            setOnItemClickListener(PopupItemClickListener(this@ImagesActivity))

        }


        // The adapter was just created with an empty list, so the empty view is shown here;
        // tapping it opens the folder popup.
        if (adapter.items.isNullOrEmpty()) {
            binding.vNoData.visibility = View.VISIBLE
        } else {
            binding.vNoData.visibility = View.GONE
        }

        binding.vNoData.setOnClickListener {
            folderPopup?.show()

        }
    }

    /**
     * Records the path in recents whenever it is non-null, before any device check. Casts and
     * opens ShowImageActivity only when a device is connected and the path is non-null. With no
     * device, a dialog sized to the screen height is shown, and its success callback reruns this
     * method, so the image is recorded in recents a second time. With a device but a null path,
     * nothing is cast. The analytics event is logged in every case.
     */
    fun onItemClickListener(imageModel: ImageModel) {
        val imagePath = imageModel.path
        if (imagePath != null) {
            viewModel.addRecent(imagePath, "image", 0)
        }

        if (viewModel.connectedDevice != null && imageModel.path != null) {
            viewModel.playImage(imageModel, imageList = null)
            val intentInit: Intent.() -> Unit = {}
            val intent = Intent(this, ShowImageActivity::class.java)
            intentInit(intent)
            startActivityForResult(intent, -1, null)
        } else if (viewModel.connectedDevice == null) {
            // No device connected: offer to connect, then retry casting this image
            PreviewDialog(this,
                DisplayMetricsHelper.getDisplayMetrics(this).heightPixels).also { it.onConnectSuccess = { onItemClickListener(imageModel) } }.show()
        }
        AnalyticsLogger.logEvent("Cast", "Image")
    }


    /**
     * Opens the options sheet for this image; the grid position goes to the handler along with the
     * model.
     */
    fun onItemFuncClickListener(imageModel: ImageModel, position: Int) {
        OptionsDialog(imageModel, ItemMenuListener(this, imageModel, position))
            .show(supportFragmentManager, OptionsDialog::class.java.name)
    }

    override fun initData() {
        // Replaces the popup's folders and clears the search text, which through the watcher
        // refills the grid from allImages. It then loads the first folder and shows its title.
        // With an empty list, no images are requested and the title keeps its old text.
        val onBucketsLoaded: (List<Bucket>) -> Unit = { list ->
            dirAlbumAdapter.clearBuckets()
            dirAlbumAdapter.addBuckets(list)
            binding.edtSearch.setText("")
            if (list.isNotEmpty()) {
                viewModel.loadImages(this, list[0])
                binding.tvTitle.text = list[0].title
            }
        }
        lifecycleScope.launch {
            // lifecycleScope runs on the main dispatcher, so the callback can touch views after
            // fetchBuckets returns.
            onBucketsLoaded(viewModel.fetchBuckets())
        }

        // Each emission replaces both the grid and allImages with the new list. The grid shows the
        // whole list even when edtSearch still holds a query, until the text changes again.
        viewModel.imageList.observe(
            this
        ) { list ->
            android.util.Log.e("TAG", "loadImages: 0")
            adapter.clear()
            adapter.addItems(list)
            if (adapter.items.isNullOrEmpty()) {
                binding.vNoData.visibility = View.VISIBLE
            } else {
                binding.vNoData.visibility = View.GONE
            }
            allImages.clear()
            allImages.addAll(list)
            if (adapter.items.isNullOrEmpty()) {
                binding.vNoData.visibility = View.VISIBLE
            } else {
                binding.vNoData.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the current loader and releases the ad manager before the receiver is
        // unregistered, so no banner broadcast reaches a destroyed screen.
        this.currentLoader?.stop()
        AdsManager.release()

        LocalBroadcaster.getInstance(this).unregisterReceiver(loadBannerReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a banner shown earlier disappears once the user has become
        // premium.
        if (AdUtils.isPremium()) {
            binding.bannerAll.visibility = View.GONE
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }

        // The title toggles the folder popup; before initViews the popup is null and the tap does
        // nothing.
        binding.tvTitle.setOnClickListener {
            folderPopup?.let { popup ->
                if (popup.isShowing) popup.dismiss()
                else popup.show()
            }
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // An empty query shows all of allImages with the search icon. Otherwise the trimmed,
            // lowercased query must appear in the lowercased name that FileNameUtils.getFileName
            // returns for the path. For example, " Cat " becomes "cat", which matches "my_cat.jpg"
            // but not "dog.png". The icon switches to ic_close, and the ivSearch click handler
            // reads that as its state.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val filteredList = ArrayList<ImageModel>()
                if (TextUtils.isEmpty(charSequence)) {
                    binding.ivSearch.setImageResource(R.drawable.ic_search_black)
                    filteredList.addAll(allImages)
                } else {
                    val searchText = charSequence.toString()
                    binding.ivSearch.setImageResource(R.drawable.ic_close)
                    val filtered = allImages.filter { model ->
                        val folderName = FileNameUtils.getFileName(model.path).lowercase(Locale.getDefault())
                            .contains(searchText.trim().lowercase(Locale.getDefault()))
                        folderName
                    }
                    filteredList.addAll(filtered)
                }

                adapter.clear()
                adapter.addItems(filteredList)
                if (adapter.items.isNullOrEmpty()) {
                    binding.vNoData.visibility = View.VISIBLE
                } else {
                    binding.vNoData.visibility = View.GONE
                }
            }


            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // Tells which icon is showing by comparing drawable constant states; only the close icon
        // clears the text, and onTextChanged then restores the full list.
        binding.ivSearch.setOnClickListener {
            if (binding.ivSearch.drawable.constantState ==
                AppCompatResources.getDrawable(this, R.drawable.ic_close)!!.constantState
            ) {
                binding.edtSearch.setText("")
            }
        }
        binding.ivCasting.setOnClickListener {
                com.applovin.impl.mediation.debugger.ui.a.n_2(this, 6).onClick(it)
        }

    }

    // Short lists get the adaptive banner, longer ones may get the collapsible one
    val loadBannerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // The flag is set before any check, so later broadcasts do nothing, even when this one
            // ends with the banner hidden or offline.
            if (!bannerRequested) {
                bannerRequested = true
                // With 5 items the adaptive branch runs; with 6 or more the collapsible banner may
                // be tried first.
                if (adapter.items.size < 6) {
                    if (AdUtils.isPremium()) {
                        binding.bannerAll.visibility = View.GONE
                    } else {
                        if (NativeAdManager.getBooleanPref(
                                this@ImagesActivity,
                                NativeAdManager.keyLoadBannerAll
                            )
                        ) {
                            binding.bannerAll.visibility = View.VISIBLE
                            // When offline, the container stays visible but no banner is
                            // requested.
                            if (AdsPreference.getInstance(this@ImagesActivity).getInternetAvailable()) {
                                val bannerAdConfig =
                                    b_2.b_3().apply {
                                        a = getString(R.string.banner_all)
                                        b = b_2.a_2.Adaptive
                                        c = NativeAdManager.getLongPref(
                                            this@ImagesActivity,
                                            NativeAdManager.cbFetchInterval
                                        ).toInt()
                                    }
                                BannerAdLoader.getInstance().loadBanner(
                                    this@ImagesActivity,
                                    findViewById(R.id.banner_all),
                                    findViewById(R.id.shimmer),
                                    bannerAdConfig
                                )
                            }
                        } else {
                            binding.bannerAll.visibility = View.GONE
                        }
                    }
                } else {
                    if (AdUtils.isPremium()) {
                        binding.bannerAll.visibility = View.GONE
                    } else {
                        // When offline, the visibility is left as it already is.
                        if (AdsPreference.getInstance(this@ImagesActivity).getInternetAvailable()) {
                            // The collapsible banner is used only when both the switch and the
                            // home preference are on; the return skips the adaptive fallback
                            // below.
                            if (AdUtils.switchBannerCollapse) {
                                if (NativeAdManager.getBooleanPref(
                                        this@ImagesActivity,
                                        NativeAdManager.keyLoadBannerCollapseHome
                                    )
                                ) {
                                    binding.bannerAll.visibility = View.VISIBLE
                                    val bannerAdConfig =
                                        b_2.b_3().apply {
                                            a = getString(R.string.banner_collapse_home)
                                            b = b_2.a_2.CollapsibleBottom
                                            c = NativeAdManager.getLongPref(
                                                this@ImagesActivity,
                                                NativeAdManager.cbFetchInterval
                                            ).toInt()
                                            d = c
                                        }
                                    BannerAdLoader.getInstance().loadBanner(
                                        this@ImagesActivity,
                                        findViewById(R.id.banner_all),
                                        findViewById(R.id.shimmer),
                                        bannerAdConfig
                                    )
                                    return
                                }
                            }
                            // Fallback for long lists when no collapsible banner was requested; if
                            // this preference is off as well, the banner is hidden below.
                            if (NativeAdManager.getBooleanPref(
                                    this@ImagesActivity,
                                    NativeAdManager.keyLoadBannerAll
                                )
                            ) {
                                binding.bannerAll.visibility = View.VISIBLE
                                val bannerAdConfig =
                                    b_2.b_3().apply {
                                        a = getString(R.string.banner_all)
                                        b = b_2.a_2.Adaptive
                                        c = NativeAdManager.getLongPref(
                                            this@ImagesActivity,
                                            NativeAdManager.cbFetchInterval
                                        ).toInt()
                                    }
                                BannerAdLoader.getInstance().loadBanner(
                                    this@ImagesActivity,
                                    findViewById(R.id.banner_all),
                                    findViewById(R.id.shimmer),
                                    bannerAdConfig
                                )
                                return
                            }
                            binding.bannerAll.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val BANNER_SIZE_KEY = 0
    }
}
