/*
 * Mirrors the device screen to a browser: after the user grants screen capture, the ScreenRecorder
 * service is bound and started in the foreground, and an MjpegServer hands out the newest JPEG
 * frame at the http address shown in tvIp. State lives in four fields: the binder, the granted
 * result code and Intent, and the server, whose non-null value marks mirroring as on. startCapture
 * needs both a connected binder and a stored grant, so it runs straight from onActivityResult or
 * later from onServiceConnected.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.net.wifi.WifiManager
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import yh.b_2
import app.belnolor.CastBaseActivity
import app.dropbox.ClickListener
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.MirroringWebBrowserBinding
import app.util.statusBarHeight
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.mirrorscreen.MjpegServer
import com.drarirel.casttotv.screenmirroring.mirrorscreen.ScreenRecorder
import kotlin.concurrent.read

class MirroringWebBrowserActivity : CastBaseActivity<MirroringWebBrowserBinding>(
) {

    companion object {
        const val ZERO_VALUE = 0
        const val CAPTURE_REQUEST = 1001

        /**
         * This device's Wi-Fi address, the one the TV's browser opens.
         */
        fun deviceAddress(context: Context): String {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ipAddress = wifiManager.connectionInfo.ipAddress
            return String.format(
                "%d.%d.%d.%d",
                ipAddress and 0xff,
                ipAddress shr 8 and 0xff,
                ipAddress shr 16 and 0xff,
                ipAddress shr 24 and 0xff
            )
        }
    }

    /**
     * Lets ScreenRecorder reach this screen when recording stops.
     */
    class RecordingListener(private val activity: MirroringWebBrowserActivity) {
        fun getActivity(): MirroringWebBrowserActivity? = activity
    }

    /**
     * Set only by the service connection; null before binding and after a disconnect.
     */
    private var recorderHolder: ScreenRecorder.LocalBinder? = null
    /**
     * Filled in onActivityResult and copied to the recorder by startCapture; they are kept
     * afterwards, so a later connect reuses the last grant.
     */
    private var captureResultCode = 0
    private var captureData: Intent? = null
    private var server: MjpegServer? = null

    /**
     * Each connect calls startCapture at once with whatever grant is stored.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            recorderHolder = binder as ScreenRecorder.LocalBinder
            startCapture()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            recorderHolder = null
        }
    }

    fun getRecorderHolder(): ScreenRecorder.LocalBinder? = recorderHolder

    /**
     * Start asks for screen capture; while recording, it stops capture and the server.
     */
    fun toggleMirroring() {
        // While a server exists the tap only asks the recorder to stop; server is not cleared
        // here, only by stopServer.
        if (server != null) {
            recorderHolder!!.service.stopRecording()
            return
        }
        // The system consent dialog answers through onActivityResult under CAPTURE_REQUEST.
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(manager.createScreenCaptureIntent(), CAPTURE_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a refused consent return early, leaving any earlier grant as it
        // was.
        if (requestCode != CAPTURE_REQUEST || resultCode != Activity.RESULT_OK) return
        captureResultCode = resultCode
        captureData = data
        // If unbound, BIND_AUTO_CREATE creates the service and startCapture runs later from
        // onServiceConnected.
        if (recorderHolder == null) {
            bindService(Intent(this, ScreenRecorder::class.java), connection, Context.BIND_AUTO_CREATE)
        } else {
            startCapture()
        }
    }

    private fun startCapture() {
        val recorder = recorderHolder!!.service
        // The grant and listener are set on the service before the start action is sent.
        recorder.resultCode = captureResultCode
        recorder.projectionIntent = captureData
        recorder.listener = RecordingListener(this)
        ContextCompat.startForegroundService(
            this, Intent(this, ScreenRecorder::class.java).setAction(ScreenRecorder.startAction)
        )
        // Each frame request takes the read lock and returns whatever jpegFrame holds at that
        // moment.
        val mjpegServer = MjpegServer { ScreenRecorder.frameLock.read { ScreenRecorder.jpegFrame } }
        mjpegServer.start()
        server = mjpegServer
        binding.tvIp.text = "http://" + deviceAddress(this) + ':' + mjpegServer.port
        binding.buttonStart.text = getString(R.string.stop_mirroring)
    }

    fun stopServer() {
        // A null server is skipped, so repeated calls only clear the field again.
        server?.stop()
        server = null
    }

    override fun onDestroy() {
        // When bound, capture stops only if a server runs, the listener is dropped so the service
        // no longer holds this activity, and the connection is unbound; the server stops either
        // way.
        recorderHolder?.service?.let {
            if (server != null) it.stopRecording()
            it.listener = null
            unbindService(connection)
        }
        stopServer()
        super.onDestroy()
    }

    override fun initData() {}

    override fun initListeners() {
        (binding as MirroringWebBrowserBinding).icBack
            .setOnClickListener(ClickListener(
                this,
                9
            ))
        (binding as MirroringWebBrowserBinding).ipView.setOnClickListener(
            app.dialog.ClickDispatcher(
                this,
                8
            )
        )
        (binding as MirroringWebBrowserBinding).buttonStart.setOnClickListener(
            com.applovin.impl.a.a.b_2(
                this,
                7
            )
        )
    }

    override fun initViews() {
        applyImmersiveMode(this)
        (binding as MirroringWebBrowserBinding).root.setPadding(
            ZERO_VALUE,
            this.statusBarHeight(),
            ZERO_VALUE,
            ZERO_VALUE
        )
        if (!AdUtils.isPremium() && NativeAdManager
                .getBooleanPref(this, NativeAdManager.keyLoadBannerAll)
        ) {
            if (i_2.g(this@MirroringWebBrowserActivity).d()) {
                val config = b_2.b_3()
                config.a = getString(R.string.banner_all)
                config.b = b_2.a_2.Adaptive
                config.c = NativeAdManager
                    .getLongPref(this, NativeAdManager.cbFetchInterval).toInt()
                c_2.a().c(
                    this,
                    findViewById<ViewGroup>(R.id.banner_all),
                    findViewById<ViewGroup>(R.id.shimmer),
                    config
                )
            }
        } else {
            (binding as MirroringWebBrowserBinding).bannerAll.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        if (AdUtils.isPremium()) {
            (binding as MirroringWebBrowserBinding).bannerAll.visibility = View.GONE
        }
    }

    override fun createBinding(): MirroringWebBrowserBinding {
        return MirroringWebBrowserBinding.inflate(
            LayoutInflater.from(this)
        )
    }
}
