package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.view.View
import android.widget.Toast
import adapter.DeviceAdapter
import app.belnolor.CastBaseActivity
import app.ui.binding.ActivityConnectDevicesBinding
import com.connectsdk.device.ConnectableDevice
import com.drarirel.casttotv.screenmirroring.R

/**
 * The device list screen: the TVs that discovery finds; a tap connects and the screen closes once the TV is ready.
 * Its other ways: back, a hint, and casting through the TV's web browser.
 */
class ConnectDevicesActivity : CastBaseActivity<ActivityConnectDevicesBinding>() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private lateinit var adapter: DeviceAdapter

    override fun createBinding(): ActivityConnectDevicesBinding = ActivityConnectDevicesBinding.inflate(layoutInflater)

    override fun initViews() {
        adapter = DeviceAdapter(this, arrayListOf<ConnectableDevice>(), viewModel::connectDevice)
        binding.rclRouter.adapter = adapter
    }

    override fun initData() {
        viewModel.deviceList.observe(this) { devices ->
            adapter.setData(devices)
            binding.txtNoDevices.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.isConnected.observe(this) { connected ->
            if (connected) {
                finish()
            }
        }
        viewModel.search()
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvHelp.setOnClickListener {
            Toast.makeText(this, getString(R.string.txt_smaple), Toast.LENGTH_SHORT).show()
        }
        binding.webBrowserCast.setOnClickListener {
            val intent = Intent().setClassName(this, "com.drarirel.casttotv.screenmirroring.screen.WebBrowserCastActivity")
            ConnectDevicesIntentConfigurer.invoke(intent)
            startActivity(intent)
        }
    }
}

/**
 * Leaves the intent to WebBrowserCastActivity as it is.
 */
object ConnectDevicesIntentConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {}
}
