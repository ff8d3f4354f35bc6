/*
 * Builds the result screen from NetApplication.measuredSpeed. A zero reading shows zero figures.
 * Otherwise the main figure is the measured speed reduced by a random percentage, and the subtitle
 * is the full measured speed. The screen listens on the EventBus for AdLoadCallback events of the
 * Result type, putting a native ad into layoutAd on Loaded and clearing it on Click, and then
 * requests a Result ad. NetApplication.isVpnConnected sets both the action button's icon and text
 * and the branch onActionClick takes, so the two must stay in step.
 */
package com.zenmerel.speedtest.action.speed

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import ads.bindFullLayout
import ads.bindMediaLayout
import analytics.Analytics
import base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.action.wifilist.ScanWifiListActivity
import com.zenmerel.speedtest.main.MainActivity
import app.ui.databinding.ActivitySpeedBinding
import app.ui.databinding.LayoutBigAdBinding
import app.ui.databinding.VpnAdBinding
import event.EventBus
import event.ServiceLocator
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.launch
import app.wifi.ui.SpeedFormatter
import speed.SpeedViewModel

/**
 * Result screen: shows speed figures derived from NetApplication.measuredSpeed, a native ad of the
 * Result type, and an action that either scans Wi-Fi or returns to MainActivity.
 */
class SpeedActivity : BaseActivity() {

    /**
     * Shared with the layout through binding.setViewModel in onCreate; info is filled in before
     * that call.
     */
    private val viewModel by viewModels<SpeedViewModel>()
    private lateinit var binding: ActivitySpeedBinding

    // 权限请求启动器
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        // 权限请求结果回调
        // 在这里处理权限请求结果
        NetApplication.appForeground = false
        if (isGranted) {
            val intent = Intent(this, ScanWifiListActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            Toast.makeText(this, "Permission denied to scan Wifi list", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Bound to layoutVpn in onCreate; the view argument is not used.
     */
    private fun onActionClick(view: View) {
        // With the VPN connected the action lists networks, which needs fine location permission;
        // otherwise MainActivity opens with isShowVpn set to 1.
        if (NetApplication.isVpnConnected) {
            val permission = Manifest.permission.ACCESS_FINE_LOCATION
            permissionLauncher.launch(permission)
        } else {
            // 启动 MainActivity 并传值
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("isShowVpn", 1)
            startActivity(intent)
            finish()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Back always starts MainActivity and finishes this screen instead of the default back
     * behaviour, and onBackClick routes the back icon here too.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // A zero reading skips the random discount, so both figures and the caption show zero
        // rather than a random percent of nothing.
        if (NetApplication.measuredSpeed == 0L) {
            viewModel.info.value = SpeedFormatter.format(0L)
            viewModel.info.subtitle = SpeedFormatter.format(0L)
            viewModel.info.caption = "0%"
        } else {
            // The upper bound is exclusive, so percent is 7 to 29. For example, measuredSpeed 1000
            // and percent 20 give a speed from 800, a max from 1000 and "20%".
            val percent = ThreadLocalRandom.current().nextInt(7, 30)
            // Computed in Float, and toLong drops any fractional part before formatting.
            val progress = NetApplication.measuredSpeed * (1.0f - percent / 100.0f)
            viewModel.info.value = SpeedFormatter.format(progress.toLong())
            viewModel.info.subtitle =SpeedFormatter.format(NetApplication.measuredSpeed)
            viewModel.info.caption = "$percent%"
        }
        // Bound only after info is filled in, so the layout reads the final figures.
        binding.setViewModel(viewModel)
        binding.layoutVpn.setOnClickListener(this::onActionClick)
        binding.ivBack.setOnClickListener(this::onBackClick)

        lifecycleScope.launch {
            // Events for other ad types are ignored; only Result ads are placed on this screen.
            ServiceLocator.get(EventBus::class.java).observe<AdLoadCallback>(AdLoadCallback::class.java.name, false) {
                if (it.adLoadType == AdLoadType.Result) {
                    when (it.adLoadState) {
                        AdLoadState.Loaded -> {
                            // The cached ad is taken and used only when it is a NativeAd; any
                            // other object is not shown and recordShow is not called for it.
                            val ad = AdManager.takeCachedAd(it.adLoadType)
                            if (ad is NativeAd) {
                                val binding: ViewDataBinding
                                // isOrganic picks the media layout, otherwise the full layout is
                                // used.
                                if (NetApplication.instance.isOrganic) {
                                    binding = VpnAdBinding.inflate(layoutInflater)
                                    binding.nativeAd = ad
                                    ad.bindMediaLayout(binding)
                                } else {
                                    binding = LayoutBigAdBinding.inflate(layoutInflater)
                                    binding.nativeAd = ad
                                    ad.bindFullLayout(binding)
                                }
                                // The container is cleared first, so layoutAd holds at most one ad
                                // view even if Loaded arrives more than once.
                                this@SpeedActivity.binding.layoutAd.removeAllViews()
                                this@SpeedActivity.binding.layoutAd.addView(binding.root)
                                // Recorded as shown only after the ad view has been attached.
                                AdManager.recordShow(it.adLoadType)
                            }
                        }

                        AdLoadState.Click -> {
                            // A click empties the ad container, so the clicked ad is not on screen
                            // when the user returns.
                            this@SpeedActivity.binding.layoutAd.removeAllViews()
                        }

                        else -> {}
                    }
                }
            }
        }
        // Requests a Result ad; the Loaded branch above places it when the event arrives.
        AdManager.loadAd(AdLoadType.Result)

        // Matches the VPN branch of onActionClick, which asks for location permission and opens
        // the network list.
        if (NetApplication.isVpnConnected) {
            binding.ivVpn.setImageResource(R.drawable.ic_network_list)
            binding.tvVpnTitle.setText(getString(R.string.wifi_list))
            binding.tvVpnConnect.setText(getString(R.string.wifi_connect))
        }

        // The first event is logged on every creation, the second only while the VPN is connected.
        Analytics.logEvent("speedup_MW_use")
        if (NetApplication.isVpnConnected) {
            Analytics.logEvent("speedup_MW_Ving_use")
        }
    }
}
