/*
 * Shows a speed-test result screen by reading the current Wi-Fi connection and the speed stored on
 * NetApplication into SpeedTestViewModel, which the TestBinding layout is bound to. onCreate binds
 * the layout, subscribes to Wi-Fi state and ad-load events, fills the Wi-Fi and speed fields once,
 * wires the navigation buttons and requests a Result ad. Wi-Fi events keep the SSID and connected
 * flag current afterwards, while the speed rows are set only once per creation. Native ads that
 * arrive for the Result slot replace whatever adLayout holds.
 */
package com.zenmerel.speedtest.action.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import ads.bindFullLayout
import ads.bindMediaLayout
import app.ui.databinding.LayoutBigAdBinding
import app.ui.databinding.TestBinding
import app.ui.databinding.VpnAdBinding
import app.wifi.ui.SpeedFormatter
import com.google.android.gms.ads.nativead.NativeAd
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.action.speed.ScanSpeedActivity
import analytics.Analytics
import base.BaseActivity
import com.zenmerel.speedtest.main.MainActivity
import event.WifiStateEvent
import com.zenmerel.speedtest.util.event.observeEvent
import viewmodel.SpeedTestViewModel

class WifiTestActivity : BaseActivity() {
    private lateinit var binding: TestBinding
    private val viewModel by viewModels<SpeedTestViewModel>()
    /**
     * An ipAddress of 0 is taken as no Wi-Fi connection; otherwise the SSID is shown with its
     * quote characters removed, so a quoted "Home" becomes Home.
     */
    private fun refreshWifiInfo() {
        val connection = NetApplication.instance.wifiManager.connectionInfo
        if (connection.ipAddress == 0) {
            viewModel.speedData.status = "--"
            viewModel.wifiConnected.set(false)
        } else {
            viewModel.speedData.status = connection.ssid.replace("\"", "")
            viewModel.wifiConnected.set(true)
        }
    }

    /**
     * For a nonzero measuredSpeed the row states depend on isVpnConnected: VPN off gives download
     * 1 and upload 2, VPN on gives 0 for both, and scanState stays 0. The speed text below is
     * written in every branch, the zero case included.
     */
    private fun updateSpeedState() {
        // Scan state is reset to 0 on every refresh; a zero measuredSpeed means nothing was
        // measured, so all three rows get state 2.
        viewModel.scanState.set(0)
        if (NetApplication.measuredSpeed == 0L) {
            viewModel.scanState.set(2)
            viewModel.downloadState.set(2)
            viewModel.uploadState.set(2)
        }else{
            if (!NetApplication.isVpnConnected){
                viewModel.downloadState.set(1)
                viewModel.uploadState.set(2)

            }else{
                viewModel.downloadState.set(0)
                viewModel.uploadState.set(0)
            }
        }
        // Upload is shown as 67% of the measured value
        val upSpeed = (NetApplication.measuredSpeed * 0.67f).toLong()
        // Download shows measuredSpeed as is and upload shows 67% of it, truncated: 1000 gives 670.
        viewModel.networkInfo.download = SpeedFormatter.format(NetApplication.measuredSpeed)
        viewModel.networkInfo.upload = SpeedFormatter.format(upSpeed)
    }

    /**
     * Back always opens MainActivity and closes this screen instead of returning to the previous
     * activity.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = viewModel
        // A disconnected event sets the same values as refreshWifiInfo's zero-address case without
        // reading WifiManager, while a connected event re-reads the connection info.
        observeEvent<WifiStateEvent>(false) {
            if (it.isConnected) {
                refreshWifiInfo()
            } else {
                viewModel.speedData.status = "--"
                viewModel.wifiConnected.set(false)
            }
        }
        observeEvent<AdLoadCallback>(false) {
            if (it.adLoadType == AdLoadType.Result) {
                when (it.adLoadState) {
                    AdLoadState.Click -> {
                        // A click on the shown ad clears adLayout, so its view is removed.
                        binding.adLayout.removeAllViews()
                    }

                    AdLoadState.Loaded -> {
                        // Only a cached NativeAd can be shown here; any other cached type, or
                        // none, leaves adLayout unchanged.
                        val cacheAd = AdManager.takeCachedAd(it.adLoadType)
                        if (cacheAd == null || cacheAd !is NativeAd) {
                            return@observeEvent
                        }
                        val adBinding: ViewDataBinding
                        // Non-organic installs get the large layout bound through bindFullLayout,
                        // and organic ones get the VpnAdBinding layout bound through
                        // bindMediaLayout.
                        if (!NetApplication.instance.isOrganic){
                            val bigAdBinding = LayoutBigAdBinding.inflate(layoutInflater)
                            adBinding = bigAdBinding
                            bigAdBinding.nativeAd = cacheAd
                            cacheAd.bindFullLayout(bigAdBinding)
                        }else{
                            val vpnAdBinding = VpnAdBinding.inflate(layoutInflater)
                            adBinding = vpnAdBinding
                            vpnAdBinding.nativeAd = cacheAd
                            cacheAd.bindMediaLayout(vpnAdBinding)
                        }
                        // Clearing first keeps at most one ad view in adLayout when several Loaded
                        // events arrive, and the show is recorded only after the view is attached.
                        binding.adLayout.removeAllViews()
                        binding.adLayout.addView(adBinding.root)
                        AdManager.recordShow(it.adLoadType)
                    }

                    else -> {}
                }
            }
        }
        // Runs after both observers are set up, giving the screen its first values without waiting
        // for an event.
        refreshWifiInfo()
        updateSpeedState()
        // Each navigation target finishes this activity, so it is not kept on the back stack.
        binding.retestButton.setOnClickListener {
            startActivity(Intent(this, ScanTestActivity::class.java))
            finish()
        }
        binding.speedLayout.setOnClickListener {
            startActivity(Intent(this, ScanSpeedActivity::class.java))
            finish()
        }
        binding.vpnLayout.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).apply {
                // This extra is the only difference from the plain MainActivity launch used by
                // onBackPressed.
                putExtra("isShowVpn", 1)
            })
            finish()
        }
        // The request is made after the AdLoadCallback observer has been registered earlier in
        // onCreate.
        AdManager.loadAd(AdLoadType.Result)
        binding.backIcon.setOnClickListener {
            onBackPressed()
        }
        // The VPN shortcut is shown only while the VPN is not connected.
        binding.vpnLayout.visibility = if (NetApplication.isVpnConnected)View.GONE else View.VISIBLE
        // network_MW_use is logged on every creation, and the second event is added only while a
        // VPN is connected.
        Analytics.logEvent("network_MW_use")
        if (NetApplication.isVpnConnected){
            Analytics.logEvent("network_MW_Ving_use")
        }

    }
}
