/*
 * Shows whether a VPN connect or disconnect worked, chosen by the "connect" extra, and offers
 * shortcuts to the speed, test and Wi-Fi list screens. Once the view is posted, a Result ad load
 * is requested from AdManager. An EventBus observer set up earlier in onCreate waits for the
 * matching AdLoadCallback, takes the cached ad on Loaded and inflates one of two ad layouts into
 * adLayout, and clears the slot on Click. Back always goes to MainActivity.
 * NetApplication.appForeground is set true just before the location permission dialog and reset
 * when the answer comes back.
 */
package com.zenmerel.speedtest.ui.vpn

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.action.speed.ScanSpeedActivity
import com.zenmerel.speedtest.action.test.ScanTestActivity
import com.zenmerel.speedtest.action.wifilist.ScanWifiListActivity
import com.zenmerel.speedtest.main.MainActivity
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import ads.bindFullLayout
import ads.bindMediaLayout
import app.ui.databinding.LayoutBigAdBinding
import app.ui.databinding.VpnAdBinding
import app.ui.databinding.VpnResultBinding
import kotlinx.coroutines.launch
import base.BaseActivity
import event.EventBus
import event.ServiceLocator

class VpnResultActivity : BaseActivity() {

    private lateinit var binding: VpnResultBinding

    private fun loadResultAd() {
        AdManager.loadAd(AdLoadType.Result)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // The flag is reset on both grant and denial, undoing the value set in
        // requestLocationPermission.
        NetApplication.appForeground = false
        if (isGranted) {
            startActivity(Intent(this, ScanWifiListActivity::class.java))
            finish()
        } else {
            // On denial the screen stays open, and the user can tap again to re-request.
            Toast.makeText(this, "Permission denied to scan Wifi list", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * AndroidX requires the launcher to be registered before the activity is created, which this
     * field initializer meets.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    private fun openSpeedScan(view: View) {
        // finish() follows so this result screen does not stay in the back stack under the new
        // screen.
        startActivity(Intent(this, ScanSpeedActivity::class.java))
        finish()
    }

    private fun openTestScan(view: View) {
        startActivity(Intent(this, ScanTestActivity::class.java))
        finish()
    }

    private fun closeScreen(view: View) {
        // This row is hidden in the connect case, so it only closes the screen after a disconnect.
        finish()
    }

    private fun goBack(v: View) {
        onBackPressed()
    }

    private fun requestLocationPermission(v: View?) {
        NetApplication.appForeground = true
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("isShowVpn", 2)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VpnResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra counts as false, so the disconnect layout is the default.
        if (intent.getBooleanExtra("connect", false)) {
            binding.iconView.setImageResource(R.drawable.ic_vpn_connect)
            binding.titleText.text = getString(R.string.connect_success)
            binding.contentText.text = getString(R.string.connected)
            binding.layoutList.visibility = View.GONE
        } else {
            binding.iconView.setImageResource(R.drawable.ic_vpn_disconnect)
            binding.titleText.text = getString(R.string.disconnect_success)
            binding.contentText.text = getString(R.string.disconnected)
        }


        binding.layoutSpeed.setOnClickListener(::openSpeedScan)
        binding.layoutTest.setOnClickListener(::openTestScan)
        binding.layoutList.setOnClickListener(::closeScreen)

        binding.backIcon.setOnClickListener(::goBack)
        // This row does not navigate back; it starts the location permission flow that leads to
        // the Wi-Fi list.
        binding.layoutBack.setOnClickListener(::requestLocationPermission)

        lifecycleScope.launch {
            ServiceLocator.get(EventBus::class.java)
                .observe(AdLoadCallback::class.java.name, false) { callback: AdLoadCallback ->
                    if (callback.adLoadType == AdLoadType.Result) {
                        when (callback.adLoadState) {
                            AdLoadState.Loaded -> {
                                // If nothing is cached or the ad is not a NativeAd, nothing is
                                // shown and no show is recorded.
                                val cachedAd = AdManager.takeCachedAd(callback.adLoadType)
                                if (cachedAd != null && cachedAd is NativeAd) {
                                    val adBinding: ViewDataBinding
                                    // Non-organic installs get the full layout. Organic ones get
                                    // the media layout.
                                    if (!NetApplication.instance.isOrganic) {
                                        val bigAdBinding = LayoutBigAdBinding.inflate(layoutInflater)
                                        adBinding = bigAdBinding
                                        bigAdBinding.nativeAd = cachedAd
                                        cachedAd.bindFullLayout(bigAdBinding)
                                    } else {
                                        val vpnAdBinding = VpnAdBinding.inflate(layoutInflater)
                                        adBinding = vpnAdBinding
                                        vpnAdBinding.nativeAd = cachedAd
                                        cachedAd.bindMediaLayout(vpnAdBinding)
                                    }
                                    // Clearing first means a second Loaded event replaces the old
                                    // ad instead of stacking another view.
                                    binding.adLayout.removeAllViews()
                                    binding.adLayout.addView(adBinding.root)

                                    // The show is recorded only after the ad view has been added.
                                    AdManager.recordShow(callback.adLoadType)
                                }
                            }
                            AdLoadState.Click -> {
                                // A click on the ad empties the ad slot.
                                binding.adLayout.removeAllViews()
                            }
                            else -> {}
                        }
                    }
                }
        }

        // Posting runs the load after onCreate returns, not during it.
        binding.root.post {
            loadResultAd()
        }
    }
}
