/*
 * Runs the home screen. It starts Connect SDK discovery and passes found, updated or removed
 * devices to viewModel, mirrors the view model's connection and play state into the header views,
 * and routes streams shared into the app to the images, audio or video screen. It also reads
 * counters from preferences to decide when the rating dialog appears. It drives the permission
 * dialog flow: requestPermission creates homeDialog and homeBinding, which
 * onRequestPermissionsResult, updatePermissionViews and onRestart then read. Interstitials are
 * loaded into AdUtils.interstitialAd, which the banner loader checks before loading again.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.drarirel.casttotv.screenmirroring.R
import ai.a_2
import app.belnolor.CastBaseActivity
import app.connectdevice.ConnectDeviceDialog
import app.locale.LocaleInitializer
import app.main.AdUtils
import app.main.AnalyticsLogger
import app.main.AppRater
import app.main.NativeAdManager
import app.main.PermissionUtils
import app.dialog.ClickDispatcher as MirrorClickListener
import app.drive.ClickDispatcher as OnlineClickListener
import storage.PrefsHelper
import app.rating.RateClickListener
import app.ui.binding.PermissionDialogBinding
import app.ui.binding.SettingsPageBinding
import app.util.statusBarHeight
import gallery.ActionClickListener
import kotlinx.coroutines.launch
import listeners.DialogDismissListener
import listeners.DismissFinishListener
import listeners.MainClickListener
import listeners.MainClickListener2
import listeners.MainDismissListener
import listeners.MainMenuClickListener
import listeners.ReviewCompleteListener

@Suppress("DEPRECATION")
class MainActivity : CastBaseActivity<SettingsPageBinding>(), DiscoveryManagerListener {
    /**
     * A Playing state sets this true and Paused sets it false. A Finished state hides the controls
     * but leaves this flag as it was.
     */
    var isPlaying = false
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    /**
     * This starts at INITIAL_COUNT, and onRestart replaces it with the stored "count_action" value
     * plus one.
     */
    private var actionCount = INITIAL_COUNT

    /**
     * This is assigned in initViews and read in onDestroy, so initViews must have run before the
     * activity is destroyed.
     */
    lateinit var discoveryManager: DiscoveryManager
    /**
     * This stays null until requestPermission runs. onRestart skips its rating check while it is
     * null or still showing.
     */
    var homeDialog: Dialog? = null

    /**
     * requestPermission binds this to the home permission dialog's view. Every use is null-safe,
     * so calls made before that leave the views alone.
     */
    var homeBinding: PermissionDialogBinding? = null

    override fun createBinding(): SettingsPageBinding = SettingsPageBinding.inflate(LayoutInflater.from(this))


    companion object MainActivityCompanion {
        const val INITIAL_COUNT = 0
        const val NO_VALUE = 0
        const val DEFAULT_VALUE = 0


    }

    /**
     * Binds each home view to a listener object. Several listener classes get different integer
     * arguments here and in requestPermission, for example MainClickListener with 0 for videos and
     * 1 for the notification row.
     */
    override fun initListeners() = with(binding) {
        icPremium.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.e_2(this@MainActivity, 3)
        )
        categoryLayout.images.setOnClickListener(MainClickListener2(this@MainActivity, 0))
        categoryLayout.videos.setOnClickListener(MainClickListener(this@MainActivity, 0))
        categoryLayout.audios.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.a.n_2(this@MainActivity, 7)
        )
        categoryLayout.drive.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.a.m_2(this@MainActivity, 5)
        )
        categoryLayout.youTobe.setOnClickListener(
            com.applovin.impl.adview.activity.b.h_2(this@MainActivity, 5)
        )
        categoryLayout.imageOnline.setOnClickListener(OnlineClickListener(this@MainActivity, 5))
        rateLayout.root.setOnClickListener(RateClickListener(this@MainActivity, 7))
        enterCastLayout.ctrMirror.setOnClickListener(MirrorClickListener(this@MainActivity, 6))
        enterCastLayout.ctrCast.setOnClickListener(
            com.applovin.impl.a.a.b_2(this@MainActivity, 5)
        )
        icPlayCast.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.g_2(this@MainActivity, 5)
        )
        layoutControl.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.d_2(this@MainActivity, 6)
        )
        icMenu.setOnClickListener(MainMenuClickListener(this@MainActivity, 0))
    }

    override fun initViews() {
        // Device types and pairing level are set, and this activity is registered as a listener,
        // before start, so devices found once scanning begins reach onDeviceAdded.
        discoveryManager = DiscoveryManager.getInstance()
        discoveryManager.registerDefaultDeviceTypes()
        discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        discoveryManager.addListener(this)
        discoveryManager.start()
    }

    override fun initData() {
        AnalyticsLogger.logEvent("App", "Main_OnCreate")
        // When connected, the header shows the connected device's model name, and a null
        // connectedDevice leaves the old text. When disconnected, the header falls back to the
        // cast_tv string.
        viewModel.isConnected.observe(this) { connected ->
            if (connected) {
                val device = viewModel.connectedDevice
                device?.let {
                    binding.enterCastLayout.nameDevice.text =
                        it.modelName
                }


            } else {
                binding.enterCastLayout.nameDevice.text =
                    resources.getString(R.string.cast_tv)
            }
        }

        // Only Playing, Paused and Finished change the UI; every other state is ignored.
        viewModel.playState.observe(this) { state ->
            when (state) {
                PlayStateStatus.Playing -> {
                    isPlaying = true
                    binding.icPlayCast.setImageResource(R.drawable.ic_pause_cast)
                }

                PlayStateStatus.Paused -> {
                    isPlaying = false
                    binding.icPlayCast.setImageResource(R.drawable.ic_play_cast)
                }

                PlayStateStatus.Finished -> {
                    binding.layoutControl.isVisible = false
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        com.nlbn.ads.util.f_2.j().i(MainActivity::class.java)

        // Premium state is rechecked on every resume, so a change made while this screen was
        // hidden shows up on return.
        binding.icPremium.isVisible = !AdUtils.isPremium()


        if (AdUtils.isPremium()) {
            binding.bannerAll.isVisible = false
        }
        // lifecycleScope cancels this load if the activity is destroyed before it finishes.
        lifecycleScope.launch {
            NativeAdManager.loadAllNative(this@MainActivity)
        }

    }

    public override fun onRestart() {
        super.onRestart()
        // This runs only once the permission dialog exists and is closed. While rating is not
        // done, the stored count plus one decides: 2, 4, 6 and 8 show the exit dialog without
        // closing the app. So a stored 3 becomes 4 and shows it, while a stored 4 becomes 5 and
        // does not. The new count is passed to setActionCount whichever branch ran.
        if (homeDialog != null && !homeDialog!!.isShowing) {
            actionCount = PrefsHelper.prefs.getInt("count_action", 0) + 1
            if (!AppRater.isRatingDone(this)) {
                when (actionCount) {
                    2, 4, 6, 8 -> {
                        showExitDialog(false)
                    }

                }
            } else {
                AdUtils.isPremium()


            }
            PrefsHelper.setActionCount(actionCount)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleInitializer(this)
        // The action count is reset for non-premium users only when "rate_app" is stored as false.
        // Its default of true leaves the count untouched.
        if (!AdUtils.isPremium() && !PrefsHelper.prefs.getBoolean("rate_app", true)) {
            PrefsHelper.setActionCount(0)
        }


        (com.nlbn.ads.util.c_2.a() as com.nlbn.ads.util.l_2).f = true
        // apply writes the "lang" flag asynchronously, so startup does not wait on disk.
        val pref =
            getSharedPreferences("dataCastTV", MODE_PRIVATE).edit()
        pref.putBoolean("lang", true)
        pref.apply()

        applyImmersiveMode(this)
        // Pads the content by the status bar height so it starts below the bar.
        binding.contentLayout.setPadding(0, statusBarHeight(), 0, 0)

        // A shared stream is handed to the matching screen with the same intent, so EXTRA_STREAM
        // and the type go with it. The type's family picks the screen: "image/png" opens the images.
        // Request code -1 means no result comes back.
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (uri != null && uri.path != null) {
            val intentType: String? = intent.type
            if (intentType != null) {
                when (intentType.substringBefore('/') + "/*") {
                    "image/*" -> startActivityForResult(
                        intent.setClass(
                            this@MainActivity,
                            ImagesActivity::class.java
                        ), -1, null
                    )

                    "audio/*" -> startActivityForResult(
                        intent.setClass(
                            this@MainActivity,
                            AudioActivity::class.java
                        ), -1, null
                    )

                    "video/*" -> startActivityForResult(
                        intent.setClass(
                            this@MainActivity,
                            VideosActivity::class.java
                        ), -1, null
                    )
                }
            }
        }

        val adsPreference = com.nlbn.ads.util.i_2.g(this)
        if (!adsPreference.c()) {
            adsPreference.i()
        }
        adsPreference.h(this, androidx.activity.l_2(this, 11))
    }

    /**
     * Added and updated devices both go through viewModel.addDevice.
     */
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        if (device != null) {
            viewModel.addDevice(device)
        }

    }


    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        if (device != null) {
            viewModel.addDevice(device)
        }
    }

    override fun onDeviceRemoved(
        manager: DiscoveryManager?,
        device: ConnectableDevice?
    ) {
        // The current list is changed in place and posted again so observers see the removal. If
        // the list has no value yet, the removal is dropped. postValue may be called off the main
        // thread and delivers on it.
        device?.let {
            val devices = viewModel.deviceList.value
            if (devices != null) {
                devices.remove(it)
                viewModel.deviceList.postValue(devices)
            }
        }
    }

    /**
     * Discovery failures are ignored, and the device list keeps whatever it held.
     */
    override fun onDiscoveryFailed(
        manager: DiscoveryManager?,
        error: ServiceCommandError?
    ) {
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The no-argument Handler uses this thread's looper. Every returning activity, whatever
        // its request or result code, schedules the runnable 500 ms later.
        val handler = Handler()
        handler.postDelayed(androidx.activity.k_2(this, 7), 500)


    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops DiscoveryManager from calling back into a destroyed
        // activity. Dismissing homeDialog keeps its window from outliving the activity.
        discoveryManager.removeListener(this)
        homeDialog?.dismiss()
    }

    override fun onBackPressed() {

        // Until rating is done, the "counts" value in the "data" preferences decides, and it
        // defaults to 1 when nothing is stored. Values 1, 3, 5 and 7 show the exit dialog, which
        // closes the app afterwards. Any other value marks rating done and finishes this activity
        // and those below it with the same affinity.
        if (!AppRater.isRatingDone(this)) {
            val shareReferences = getSharedPreferences("data", MODE_PRIVATE)
            val count = shareReferences.getInt("counts", 1)
            Log.e("TAG", "onBackPressed: $count")
            when (count) {
                1, 3, 5, 7 -> {
                    showExitDialog(true)

                }

                else -> {
                    AppRater.markRatingDone(this)
                    finishAffinity()
                }
            }
        } else {

            finishAffinity()

        }
    }

    /**
     * Builds the rating dialog, where finishApp says whether the exit paths also close the app.
     * onNotNow marks rating done only when finishApp is set, and onRateOnStore never marks it.
     */
    fun showExitDialog(finishApp: Boolean) {
        val connectDeviceDialog = ConnectDeviceDialog(this)
        connectDeviceDialog.callback = object : ConnectDeviceDialog.ConnectDialogCallback {
            override fun onRateInApp() {
                // If creating the manager or requesting the flow throws, the exception is dropped
                // and the dialog stays open. On success, ReviewCompleteListener receives the
                // dialog and finishApp.
                try {
                    val context = applicationContext ?: this@MainActivity
                    reviewManager = ReviewManagerFactory.create(context)
                    val request: Task<ReviewInfo> = reviewManager?.requestReviewFlow() as Task<ReviewInfo>
                    request.addOnCompleteListener(
                        ReviewCompleteListener(
                            this@MainActivity,
                            connectDeviceDialog,
                            finishApp
                        )
                    )
                } catch (e: Exception) {
                }
            }

            // Without finishApp, rating is not marked done, so later counts can show this dialog
            // again.
            override fun onNotNow() {
                connectDeviceDialog.dismiss()

                if (finishApp) {

                    AppRater.markRatingDone(this@MainActivity)
                    this@MainActivity.finishAffinity()
                }
            }

            override fun onRateOnStore() {
                connectDeviceDialog.dismiss()
                // The app closes only if the store opened. An ActivityNotFoundException leaves the
                // app running with rating still not done.
                try {
                    AppRater.openPlayStore(this@MainActivity)
                    if (finishApp) {
                        this@MainActivity.finishAffinity()
                    }
                } catch (_: ActivityNotFoundException) {
                }
            }


        }
        try {
            // show throws BadTokenException when the activity's window is no longer valid. The
            // catch lets the call return without a dialog.
            connectDeviceDialog.setOnDismissListener(DismissFinishListener(finishApp))
            connectDeviceDialog.show()
        } catch (ex: WindowManager.BadTokenException) {
            ex.printStackTrace()
        }
    }


    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Codes 1111 and 1112 share this handling. Any denied entry reopens the explanation
        // dialog. An empty grantResults, as from a cancelled request, counts zero denials and
        // takes the granted path.
        if ((requestCode == 1111) || (requestCode == 1112)) {
            val countDenied: Int = grantResults.count { it == PackageManager.PERMISSION_DENIED }
            if (countDenied > 0) {
                Log.e("TAG", "onRequestPermissionsResult: ShowDialogPermission")
                showPermissionDialog()
            } else {
                Log.e("TAG", "onRequestPermissionsResult: checkPer")
                homeBinding?.frAds?.visibility = View.VISIBLE
                updatePermissionViews()
            }

        }

        // Code 1113 checks the notification permission directly rather than reading grantResults,
        // and refreshes the tick marks either way.
        if (requestCode == 1113) {
            if (!PermissionUtils.hasNotificationPermission(this)) {
                showPermissionDialog()
            }else{
                homeBinding?.frAds?.visibility = View.VISIBLE
            }
            updatePermissionViews()
        }
    }


    fun showPermissionDialog() {
        // Ẩn quảng cáo trước khi hiển thị dialog
        homeBinding?.frAds?.visibility = View.GONE

        // Tạo dialog mới
        val permissionDialog = Dialog(this@MainActivity).apply {
            setContentView(R.layout.dialog_permission)
            window?.setBackgroundDrawable(ColorDrawable(0)) // Transparent background
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            // The dialog is not cancelable, so back or an outside tap cannot close it. Inside
            // apply, this is the Dialog, so ActionClickListener receives the dialog itself.
            setCancelable(false)

            // Cài đặt xử lý sự kiện
            findViewById<TextView>(R.id.tv_allow).setOnClickListener(
                ActionClickListener(
                    this@MainActivity,
                    this,
                    2
                )
            )

            // DialogDismissListener runs on every dismissal, however the dialog is closed.
            setOnDismissListener(DialogDismissListener(this@MainActivity, 0))

            // Hiển thị dialog
            show()
        }
    }


    /**
     * Returns true only when both media and notification permission are held.
     */
    fun hasPermission(): Boolean {
        return PermissionUtils.hasMediaPermission(this) && PermissionUtils.hasNotificationPermission(
            this
        )
    }

    /**
     * With both permissions granted, both ticks show and homeDialog is dismissed, which fires its
     * MainDismissListener. Otherwise each tick follows its own permission, and INVISIBLE keeps the
     * row's space.
     */
    fun updatePermissionViews() {
        if (PermissionUtils.hasMediaPermission(this) && PermissionUtils.hasNotificationPermission(
                this
            )
        ) {
            homeBinding?.ivTickPer?.visibility = View.VISIBLE
            homeBinding?.ivTickPerNotifi?.visibility = View.VISIBLE
            homeDialog?.dismiss()
        } else {
            if (PermissionUtils.hasMediaPermission(this)) {
                homeBinding?.ivTickPer?.visibility = View.VISIBLE
            } else {
                homeBinding?.ivTickPer?.visibility = View.INVISIBLE
            }
            if (PermissionUtils.hasNotificationPermission(this)) {
                homeBinding?.ivTickPerNotifi?.visibility = View.VISIBLE
            } else {
                homeBinding?.ivTickPerNotifi?.visibility = View.INVISIBLE
            }
        }
    }


    fun loadInterstitialAd() {
        // Two gates return early: this ad unit's preference, and a false result from
        // com.nlbn.ads.util.i_2.g(this).d(). A loaded ad is stored in AdUtils.interstitialAd,
        // where BannerLoadCoroutine checks it before requesting again.
        if (!NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadInterVideoImageAudio)) return
        if (!com.nlbn.ads.util.i_2.g(this).d()) return

        com.nlbn.ads.util.c_2.a().d(
            this,
            getString(R.string.inter_video_image_audio),
            object : a_2() {
                override fun b(interstitialAd: InterstitialAd) {
                    AdUtils.interstitialAd = interstitialAd
                }
            }
        )
    }

    /**
     * Each call inflates a new view and dialog and replaces homeBinding and homeDialog. Only the
     * latest dialog is later dismissed by updatePermissionViews or onDestroy.
     */
    fun requestPermission() {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_permission_home, null, false)
        homeBinding = PermissionDialogBinding.bind(dialogView)

        homeDialog = Dialog(this@MainActivity)
        homeDialog!!.setContentView(homeBinding?.root!!)

        if (homeDialog!!.window != null) {
            homeDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            homeDialog!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        homeDialog!!.setCancelable(false)
        // The notification row shows only on API 33 and later, where posting notifications needs a
        // runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            homeBinding?.rlNotifi?.visibility = View.VISIBLE
        } else {
            homeBinding?.rlNotifi?.visibility = View.GONE
        }


        homeBinding?.ivClose?.setOnClickListener(MainMenuClickListener(this, 1))
        homeBinding?.rlAllow?.setOnClickListener(MainClickListener2(this, 1))
        homeBinding?.rlNotifi?.setOnClickListener(MainClickListener(this, 1))
        homeDialog!!.setOnDismissListener(MainDismissListener(this))


        // The native ad goes into frAds before the dialog is shown. The permission handlers later
        // hide or show frAds.
        NativeAdManager.showNativeAd(
            this,
            NativeAdManager.nativePerName,
            homeBinding?.frAds
        )
        homeDialog!!.show()
    }


    /**
     * A null LiveData value counts as not connected.
     */
    fun isConnected(): Boolean = viewModel.isConnected.value == true

    fun hasPremium(): Boolean = AdUtils.isPremium()

    fun showPremium() {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    /**
     * Without a TV the scan dialog opens, so one can be picked.
     */
    fun requestConnection() {
        showDeviceSelector(true)
    }

    object RatingHandler {
        /**
         * The in-app review has ended: rating counts as done, the dialog closes and, when asked, the app too.
         */
        class OnReviewFlowDone(
            private val activity: MainActivity,
            private val dialog: ConnectDeviceDialog,
            private val finishApp: Boolean
        ) : (Any?) -> Unit {
            /**
             * The result is never inspected, so a failed review flow is treated the same as a
             * finished one.
             */
            override fun invoke(result: Any?) {
                AppRater.markRatingDone(activity)
                dialog.dismiss()
                if (finishApp) {
                    activity.finishAffinity()
                }
            }
        }
    }
}
