/*
 * Runs an in-app browser that watches page traffic for video streams and lets the user cast one.
 * CastWebViewClient fills videoList in two ways: shouldInterceptRequest passes any request whose
 * extension maps to a video MIME type to addVideo, and onLoadResource starts a background
 * ProcessYoutubeUrlCoroutine for YouTube pages. addYoutubeVideo is a public way to append entries
 * from outside. Each page start clears the list. Picking a video, from the list sheet or the cast
 * icon, goes through handleVideoSelected, which opens PlayVideoActivity or first asks the user to
 * connect a device.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.belnolor.CastBaseActivity
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import app.ui.binding.WebMediaBinding
import app.connectdevice.DownloadingDialog
import app.connectdevice.ScanDevicesDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filemenu.VideoPickerSheet
import files.FileNameHelper
import listeners.CastWebIntentSetter
import listeners.ProcessYoutubeUrlCoroutine
import app.util.ScreenMetrics
import app.util.statusBarHeight

/**
 * binding and viewModel come from CastBaseActivity; this class fills in its setup hooks and builds
 * the binding by hand in createBinding.
 */
class WebMediaActivity : CastBaseActivity<WebMediaBinding>() {
    /**
     * Holds the videos found for the current page. It is cleared on page start and on each new
     * YouTube URL, and VideoPickerSheet receives this same list.
     */
    val videoList = ArrayList<VideoModel>()
    /**
     * Holds the page URL from the last YouTube lookup, so onLoadResource starts the lookup once
     * per distinct page rather than once per loaded resource.
     */
    private var lastUrl: String = ""

    /**
     * The WebView has no history yet, so back and forward start disabled; onPageFinished
     * re-enables them. The list button stays disabled until addVideo finds a stream.
     */
    override fun initViews() {
        applyImmersiveMode(this)
        // Top padding equals the status bar height, so the toolbar is not drawn under the bar.
        binding.root.setPadding(0, statusBarHeight(), 0, 0)
        binding.buttonBack.isEnabled = false
        binding.buttonForward.isEnabled = false
        DownloadingDialog(this@WebMediaActivity).requestWindowFeature(1)
        binding.buttonListVideo.isEnabled = false
    }

    override fun initListeners() {
        binding.icBack.setOnClickListener {
            onBackPressed()
        }

        binding.buttonBack.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        binding.buttonForward.setOnClickListener {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }

        // onPageStarted soon writes the new URL into the cleared address field.
        binding.buttonHome.setOnClickListener {
            binding.edtUrl.setText("")
            binding.webView.loadUrl("https://youtube.com")
        }
        // Picking an entry in the sheet calls handleVideoSelected through VideoSelectedAction.
        binding.buttonListVideo.setOnClickListener {
            VideoPickerSheet(
                videoList,
                VideoSelectedAction(this@WebMediaActivity)
            ).show(supportFragmentManager, "ModalBottomSheet")
        }
        // After clearHistory there is nothing to go back or forward to, so both buttons are
        // disabled to match.
        binding.buttonClear.setOnClickListener {
            binding.webView.clearHistory()
            binding.buttonBack.isEnabled = false
            binding.buttonForward.isEnabled = false
        }
        binding.buttonReload.setOnClickListener {
            binding.webView.reload()
        }


        // Only the search action is consumed by returning true; other IME actions return false so
        // the default handling still runs.
        binding.edtUrl.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.edtUrl.text?.let { text ->
                    // Anything that is not an https address is sent to a web search
                    val url = when {
                        text.startsWith("https://") -> text.toString()
                        else -> "https://google.com/search?q=${Uri.encode(text.toString())}"
                    }
                    // Text that URLUtil rejects is dropped silently, but the action is still
                    // reported as handled.
                    if (URLUtil.isValidUrl(url)) {
                        binding.webView.loadUrl(url)
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.edtUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Does nothing when viewModel holds no current video.
        binding.icCast.setOnClickListener {
            viewModel.currentVideo.value?.let { handleVideoSelected(it) }
        }
    }


    /**
     * JavaScript and DOM storage are switched on for script-driven pages, and wide viewport with
     * overview mode fits each page to the screen width.
     */
    override fun initData() {
        with(binding.webView.settings) {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // The client is set before the first loadUrl so that the first page's requests also pass
        // through video detection.
        binding.webView.webViewClient = CastWebViewClient()

        binding.webView.loadUrl("https://youtube.com")
    }

    /**
     * Steps back through WebView history first, and asks for confirmation before finishing only on
     * the first page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            showAcceptDialog {
                finish()
            }
        }
    }

    /**
     * Resolves each child view in a fixed order, and id always holds the id being looked up. A
     * failed lookup leaves the run block, and the exception below then names that view.
     * control_layout and txt_title are only checked for presence.
     */
    override fun createBinding(): WebMediaBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_webmedia, null, false)
        var id = R.id.button_back
        // Look up every required child view; stop at the first one that is missing
        run findViews@{
            val buttonBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
                ?: return@findViews
            id = R.id.button_clear
            val buttonClear = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                ?: return@findViews
            id = R.id.button_forward
            val buttonForward = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
                ?: return@findViews
            id = R.id.button_home
            val buttonHome = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
                ?: return@findViews
            id = R.id.button_list_video
            val buttonListVideo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                ?: return@findViews
            id = R.id.button_reload
            val buttonReload = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
                ?: return@findViews
            // A root that is not a ConstraintLayout would throw ClassCastException here instead of
            // the missing-view error.
            val rootLayout = view as ConstraintLayout
            id = R.id.control_layout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@findViews
            id = R.id.edt_url
            val edtUrl = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                ?: return@findViews
            id = R.id.ic_back
            val icBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                ?: return@findViews
            id = R.id.ic_cast
            val icCast = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                ?: return@findViews
            id = R.id.txt_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews
            id = R.id.webView
            val webView = ViewBindings.findChildViewById<WebView>(view, id)
                ?: return@findViews
            return WebMediaBinding(
                rootLayout,
                buttonBack,
                buttonClear,
                buttonForward,
                buttonHome,
                buttonListVideo,
                buttonReload,
                rootLayout,
                edtUrl,
                icBack,
                icCast,
                webView
            )
        }
        // This point is reached only after a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds a VideoModel from fields of file plus the given title and source, and appends it to
     * videoList without touching the list button.
     */
    fun addYoutubeVideo(file: q3.d_2, title: String, source: String) {
        val url = file.b
        val format = file.a
        val ext = format.b
        videoList.add(
            VideoModel(
                filename = title,
                path = url,
                type = ext,
                quality = format.c,
                source = source
            )
        )
    }

    /**
     * When a device is connected and the path is set, only the path is kept as currentVideo. The
     * intent goes through CastWebIntentSetter before PlayVideoActivity starts. Otherwise the scan
     * dialog gets the display height in pixels and retries this same video after connecting. With
     * a null path, the retry lands in this branch again.
     */
    fun handleVideoSelected(video: VideoModel) {
        val path = video.path
        if (viewModel.connectedDevice != null && path != null) {
            viewModel.currentVideo.value = VideoModel(path = path)
            val intent = Intent(this@WebMediaActivity, PlayVideoActivity::class.java)
            CastWebIntentSetter.invoke(intent)
            startActivityForResult(intent, -1, null)
        } else {
            // Not connected yet: connect to a device first, then retry
            val dialog = ScanDevicesDialog(this, ScreenMetrics.getDisplayMetrics(this).heightPixels)
            dialog.onConnectSuccess = { handleVideoSelected(video) }
            dialog.show()
        }
    }

    /**
     * WebView calls shouldInterceptRequest on a background thread, not the UI thread, which is why
     * addVideo posts its UI work.
     */
    private inner class CastWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val url = request!!.url.toString()
            // For example, a URL ending in clip.mp4 gives the extension mp4 and the type
            // video/mp4, so it is added. A URL ending in page.html gives text/html and is skipped,
            // and a URL with no extension gives null and is skipped too.
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            Log.e("Web URL", url)
            if (mimeType != null && mimeType.startsWith("video/")) {
                Log.e("Video File", url)
                addVideo(url)
            }
            // The super result lets WebView load the request normally, so detection only observes
            // the traffic.
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Clearing here keeps entries from the previous page out of the sheet.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.edtUrl.setText(url.toString())
            videoList.clear()
        }

        /**
         * This fires for every resource, so the check uses the page URL from view.url rather than
         * the resource url. The lookup runs in lifecycleScope on the IO dispatcher and is
         * cancelled when the activity is destroyed.
         */
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            view?.url?.let {
                if (it.contains("youtube.com") && it != "m.youtube.com") {
                    // Collect the streams again only when a different page is shown
                    if (it != lastUrl) {
                        videoList.clear()
                        lifecycleScope.launch(Dispatchers.IO) {
                            ProcessYoutubeUrlCoroutine(it, this@WebMediaActivity).invoke(this)
                        }
                    }
                    // Recording the URL after the check makes later resources on the same page
                    // skip the lookup.
                    lastUrl = it
                }
            }
        }

        /**
         * The address field shows the final URL after any redirects, and the navigation buttons
         * follow the WebView's actual history.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.edtUrl.setText(url.toString())
            binding.buttonBack.isEnabled = binding.webView.canGoBack()
            binding.buttonForward.isEnabled = binding.webView.canGoForward()
        }
    }


    /**
     * For example, a path ending in /media/clip.mp4 gives the type mp4 from File.extension, and a
     * null encoded path gives an empty type. The list change and enabling the button run on the UI
     * thread because this is called from shouldInterceptRequest's background thread.
     */
    private fun addVideo(url: String) {
        val uri = Uri.parse(url)
        val filename = FileNameHelper.getFileName(uri.encodedPath)
        val type = java.io.File(uri.encodedPath ?: "").extension
        val video = VideoModel(
            filename = filename,
            path = url,
            type = type
        )
        runOnUiThread {
            videoList.add(video)
            binding.buttonListVideo.isEnabled = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
