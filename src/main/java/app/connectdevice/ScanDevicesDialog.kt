/*
 * A cancellable dialog lists the devices found by the shared MainViewModel and lets the user
 * connect to one. onCreate inflates and binds the layout and starts a search. If a LifecycleOwner
 * is found in the context chain, it also creates the list and connection callbacks; onStart
 * attaches them and onStop detaches them. The list callback refills the adapter, and a successful
 * connection runs onConnectSuccess and dismisses the dialog.
 */
package app.connectdevice

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.drarirel.casttotv.screenmirroring.R
import app.main.AnalyticsLogger
import app.ui.binding.DialogScanDevicesBinding
import app.viewmodel.MainViewModel
import adapter.DeviceAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Класс диалога подключения устройства.
 */
class ScanDevicesDialog(context: Context, dialogStyle: Int) : AlertDialog(context), KoinComponent {
    /**
     * Resolved through Koin on first access; the callbacks reach it through this property.
     */
    val viewModel: MainViewModel by inject()
    /**
     * Both are assigned in onCreate before the callbacks that read them are created.
     */
    internal lateinit var binding: DialogScanDevicesBinding
    internal lateinit var adapter: DeviceAdapter

    /**
     * Run by ConnectSuccessCallback before the dialog dismisses itself.
     */
    var onConnectSuccess: (() -> Unit)? = null

    /**
     * Stays null if no owner is found, so attachObservers does nothing and the list never updates.
     */
    private var hostOwner: LifecycleOwner? = null
    private var deviceListObserver: DeviceListCallback? = null
    private var connectObserver: ConnectSuccessCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_devices, null, false)

        // Находит обязательный дочерний view по id, иначе бросает исключение
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnCandle = requireView<AppCompatTextView>(R.id.btn_candle)
        // The result is discarded, but the call still throws if this view is missing from the
        // layout.
        requireView<AppCompatImageView>(R.id.ic_rescan)
        requireView<AppCompatImageView>(R.id.ic_wifi)
        val layout = requireView<LinearLayout>(R.id.layout)
        val layoutScanning = requireView<ConstraintLayout>(R.id.layout_scanning)
        requireView<ConstraintLayout>(R.id.layout_title)
        val lineBottom = requireView<View>(R.id.lineBottom)
        val rclRouter = requireView<RecyclerView>(R.id.rcl_router)
        val scanning1 = requireView<View>(R.id.scanning_1)
        val scanning2 = requireView<View>(R.id.scanning_2)
        requireView<AppCompatTextView>(R.id.txt_cast_to)
        val txtConnect = requireView<AppCompatTextView>(R.id.txt_connect)
        val txtNoDevices = requireView<AppCompatTextView>(R.id.txt_no_devices)
        requireView<AppCompatTextView>(R.id.txt_state_wifi)
        val webBrowserCast = requireView<LinearLayout>(R.id.web_browser_cast)

        // The cast requires the layout's root to be a ConstraintLayout.
        binding = DialogScanDevicesBinding(
            view as ConstraintLayout, btnCandle, layout, layoutScanning, lineBottom, rclRouter,
            scanning1, scanning2, txtConnect, txtNoDevices, webBrowserCast
        )
        layout.invalidate()

        adapter = DeviceAdapter(context, arrayListOf(), DeviceClickCallback(this))
        binding.rclRouter.adapter = adapter

        // Posting delays the first search until after onCreate returns, instead of running it
        // inline.
        binding.scanning1.post { viewModel.search()
        }

        // The window's default background is made transparent, so only the inflated layout draws.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)

        AnalyticsLogger.logEvent("App", "Connect_Device_Dialog_OnCreate")

        // Поиск LifecycleOwner среди обёрток контекста (не глубже 20 уровней)
        var curContext: Context = context
        var attemptsLeft = 20
        // The post-decrement stops the loop after at most 20 unwraps. If no visited context is a
        // LifecycleOwner, the cast below gives null and no observers are created.
        while (attemptsLeft-- > 0 && curContext !is LifecycleOwner) {
            curContext = (curContext as ContextWrapper).baseContext
        }
        val lifecycleOwner = curContext as? LifecycleOwner
        if (lifecycleOwner != null) {
            // These observers follow the found owner's lifecycle and are removed when the dialog stops.
            hostOwner = lifecycleOwner
            deviceListObserver = DeviceListCallback(this)
            connectObserver = ConnectSuccessCallback(this)
            // onStart runs again after this, calling observe a second time with the same observer
            // and owner.
            attachObservers()
        }

        // The rescan text restarts the search; the browser-cast row opens casting through the TV's browser.
        binding.txtConnect.setOnClickListener { viewModel.search()
        }

        binding.btnCandle.setOnClickListener { dismiss()
        }

        // The dialog itself and the value 4 are passed on to ClickListener.
        binding.webBrowserCast.setOnClickListener { app.dropbox.ClickListener(this, 4).onClick(it)
        }
    }

    override fun show() {
        super.show()
    }

    override fun onStart() {
        super.onStart()
        attachObservers()
    }

    override fun onStop() {
        // The callbacks are detached before super.onStop, so no updates reach a stopped dialog;
        // the next onStart re-attaches them.
        deviceListObserver?.let { viewModel.deviceList.removeObserver(it) }
        connectObserver?.let { viewModel.isConnected.removeObserver(it) }
        super.onStop()
    }

    private fun attachObservers() {
        // Returns early when no LifecycleOwner was found in onCreate.
        val owner = hostOwner ?: return
        deviceListObserver?.let { viewModel.deviceList.observe(owner, it) }
        connectObserver?.let { viewModel.isConnected.observe(owner, it) }
    }

    companion object {
        /**
         * DeviceListCallback compares ConnectStateHelper.state() with this value to choose which
         * empty-list event to log.
         */
        const val STATE_UNSET = 0
    }
}
