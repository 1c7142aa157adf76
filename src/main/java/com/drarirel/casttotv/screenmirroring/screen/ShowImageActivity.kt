/*
 * Shows a strip of images and a preview of the chosen one, with an optional banner ad.
 * createBinding inflates activity_cast_photo and checks its required views, initViews builds the
 * adapter, loading dialog and banner area, and initData links the view model to the screen. Data
 * goes round in a loop: a click stores the model in viewModel.currentImage, whose observer
 * launches LoadImageCoroutine on the main dispatcher and refreshes the selection flags.
 * Separately, viewModel.imageList replaces the adapter contents wholesale. Destroying the screen
 * asks the view model to stop playback.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import adapter.ImageAdapter2
import yh.b_2
import app.belnolor.CastBaseActivity
import app.connectdevice.DownloadingDialog
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.RecyclerPanelBinding
import app.util.statusBarHeight
import com.nlbn.ads.util.AdsPreference
import com.nlbn.ads.util.BannerAdLoader
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowImageActivity : CastBaseActivity<RecyclerPanelBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Assigned in initViews; the observers in initData read it, so they must not fire before
     * initViews has run or the lateinit access throws.
     */
    lateinit var adapter: ImageAdapter2
    lateinit var loadingDialog: DownloadingDialog
    /**
     * Read from the launching intent on first access only; false when the extra is absent.
     */
    val isCastWeb: Boolean by lazy {
        intent.getBooleanExtra("is_cast_web", false)
    }

    override fun initListeners() {
        (binding as RecyclerPanelBinding).backIcon.setOnClickListener {
            finish()
        }
    }

    override fun initViews() {
        applyImmersiveMode(this)
        val padding = resources.getDimensionPixelOffset(R.dimen._10sdp)
        (binding as RecyclerPanelBinding).toolbar.setPadding(0, statusBarHeight(), 0, 0)
        // Starts with an empty list that the imageList observer fills later; item clicks go to
        // onItemClickListener.
        adapter = ImageAdapter2(this, arrayListOf(), ::onItemClickListener)
        (binding as RecyclerPanelBinding).list.adapter = adapter

        loadingDialog = DownloadingDialog(this)
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Three outcomes: a premium user, or the banner preference being off, hides the container.
        // Otherwise the early return keeps the container visible, and a banner is requested into
        // banner_all with shimmer as its placeholder only when AdsPreference reports ads enabled.
        if (
            !AdUtils.isPremium()
        ) { if (
                NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)
            ) {
            if (AdsPreference.getInstance(this).isAdsEnabled) {
                val bannerAdConfigBuilder = b_2.b_3()
                bannerAdConfigBuilder.a = getString(R.string.banner_all)
                bannerAdConfigBuilder.b = b_2.a_2.Adaptive
                bannerAdConfigBuilder.c =
                    NativeAdManager.getLongPref(this, NativeAdManager.cbFetchInterval).toInt()

                BannerAdLoader.getInstance().loadBanner(
                    this, findViewById<ViewGroup>(R.id.banner_all), findViewById<ViewGroup>(R.id.shimmer),
                    bannerAdConfigBuilder
                )
            }
            return
        }}
        (binding as RecyclerPanelBinding).container.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopPlayback {
        }
    }

    override fun initData() {
        viewModel.imageList.observe(this) {
            adapter.list = it
            adapter.notifyDataSetChanged()
        }
        viewModel.currentImage.observe(this) {
            // A new coroutine starts for each change of currentImage, tied to this activity's
            // lifecycle scope so it is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main, block = LoadImageCoroutine(this@ShowImageActivity, it))
            adapter.list.forEach { item ->
                (item as ImageModel).isSelected = item == it
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a premium state gained while the screen was hidden removes
        // the banner container.
        if (
            AdUtils.isPremium()
        )
            (binding as RecyclerPanelBinding).container.visibility = View.GONE
    }

    private fun onItemClickListener(model: ImageModel) {
        // Setting the value notifies the currentImage observer in initData, which does the loading
        // and the highlighting.
        viewModel.currentImage.value = model
    }

    override fun createBinding(): RecyclerPanelBinding {
        // Inflated without a parent, so the layout root itself is returned and becomes the
        // binding's root after the cast to RelativeLayout.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_cast_photo, null, false)
        // Remembers the view that was looked up last, for the error message
        var id = R.id.banner_all
        // Views are checked in a fixed order; card_view, ic_casting, layout_image, layout_title
        // and txt_title are only tested for presence and are not passed to the binding.
        val bannerAll = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_all)
        if (bannerAll != null) {
            id = R.id.card_view
            if (ViewBindings.findChildViewById<CardView>(view, R.id.card_view) != null) {
                id = R.id.content_layout
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_layout)
                if (contentLayout != null) {
                    id = R.id.ic_back
                    val icBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_back)
                    if (icBack != null) {
                        id = R.id.ic_casting
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_casting) != null) {
                            id = R.id.image
                            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
                            if (image != null) {
                                id = R.id.layout_image
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_image) != null) {
                                    id = R.id.layout_title
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_title) != null) {
                                        id = R.id.rcv_queue_image
                                        val rcvQueueImage =
                                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_queue_image)
                                        if (rcvQueueImage != null) {
                                            id = R.id.shimmer
                                            val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer)
                                            if (shimmer != null) {
                                                id = R.id.txt_title
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_title) != null) {
                                                    return RecyclerPanelBinding(
                                                        view as RelativeLayout, bannerAll, contentLayout,
                                                        icBack, image, rcvQueueImage, shimmer
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view found missing; for example, if image is absent the message names
        // the image entry in package:type/entry form, which is what getResourceName returns.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
