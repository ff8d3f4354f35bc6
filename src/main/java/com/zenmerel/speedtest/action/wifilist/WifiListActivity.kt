/*
 * Lists nearby Wi-Fi networks from WifiManager scan results and shows a native ad beneath them.
 * onCreate registers a receiver for scan-result broadcasts and attaches an adapter built on
 * wifiItems. It then either starts a scan or fills the list from cached results. Each broadcast
 * calls refreshWifiList, which rebuilds wifiItems in place and notifies the adapter. Ad events
 * from the event bus reach ResultEventListener, which inflates and shows the result ad, or clears
 * it after a click. The buttons open MainActivity, MainActivity with a VPN flag, or the speed
 * test, and each one finishes this screen.
 */
package com.zenmerel.speedtest.action.wifilist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.databinding.ActivityWifiListBinding
import app.ui.databinding.LayoutBigAdBinding
import app.ui.databinding.VpnAdBinding
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import ads.bindFullLayout
import ads.bindMediaLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.action.test.ScanTestActivity
import com.zenmerel.speedtest.main.MainActivity
import kotlinx.coroutines.launch
import base.BaseActivity
import analytics.Analytics
import wifi.list.WifiListAdapter
import wifi.list.WifiListModel
import event.EventBus
import event.ServiceLocator

class WifiListActivity : BaseActivity() {
    private lateinit var binding: ActivityWifiListBinding
    private lateinit var wifiManager: WifiManager
    private lateinit var adapter: WifiListAdapter
    /**
     * Passed to the adapter in onCreate; refreshWifiList clears and refills this same list and
     * then notifies the adapter.
     */
    private val wifiItems = ArrayList<WifiListModel>()
    private val scanReceiver = WifiScanReceiver()

    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    fun refreshWifiList() {
        // The list is rebuilt from the current results on every call, so repeated broadcasts never
        // add duplicate entries.
        val scanResults = wifiManager.scanResults
        wifiItems.clear()
        val maskedNetworks = ArrayList<WifiListModel>()
        for (result in scanResults) {
            if (result.SSID.isEmpty()) {
                // ScanResult.channelWidth exists only from API 23, so older devices show "0" for
                // every network.
                val channelWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    result.channelWidth.toString()
                else
                    "0"
                maskedNetworks.add(WifiListModel("<Hidden Network>", channelWidth, result.level))
            } else {
                val channelWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    result.channelWidth.toString()
                else
                    "0"
                wifiItems.add(WifiListModel(result.SSID, channelWidth, result.level))
            }
        }
        // Lists of zero or one item are left unsorted. Both comparators order by strength
        // ascending: strengths -70, -40 and -55 end up as -70, -55, -40.
        if(wifiItems.size>1){
            wifiItems.sortWith(WifiSignalComparator())
        }
        if(maskedNetworks.size>1){
            maskedNetworks.sortWith(WifiSignalOrderComparator())
        }
        // Hidden networks are listed after the named ones.
        wifiItems.addAll(maskedNetworks)
        // A full refresh, since every entry may have changed position.
        adapter.notifyDataSetChanged()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val intentFilter = IntentFilter()
        // This string is the value of WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS")
        // Registered here and unregistered in onDestroy, so results keep arriving while the
        // activity is stopped but still alive.
        registerReceiver(scanReceiver, intentFilter)
        binding.rvWifi.layoutManager = LinearLayoutManager( this )
        adapter = WifiListAdapter(wifiItems)
        binding.rvWifi.adapter = adapter

        // With no cached results the list stays empty until the scan's broadcast triggers
        // refreshWifiList; the scan also stamps the time that ScanWifiListActivity uses for its
        // three-minute check.
        if (wifiManager.scanResults.isEmpty()) {
            wifiManager.startScan()
            NetApplication.lastScanTime = System.currentTimeMillis()
        } else {
            this@WifiListActivity.refreshWifiList()
        }
        binding.btnBack.setOnClickListener(BtnBackClickListener(this))
        binding.btnVpn.setOnClickListener(BtnVpnClickListener(this))
        binding.btnScan.setOnClickListener(BtnScanClickListener(this))
        lifecycleScope.launch {
            val bus = ServiceLocator.get(EventBus::class.java)
            val consumeResultState = ResultEventListener(this@WifiListActivity)
            bus.observe(AdLoadCallback::class.java.name, false,  consumeResultState)
        }
        AdManager.loadAd(AdLoadType.Result)
        // While the VPN is connected, the speed test button replaces the VPN button.
        if (NetApplication.isVpnConnected) {
            binding.btnVpn.visibility = View.GONE
            binding.btnScan.visibility = View.VISIBLE
        }
        Analytics.logEvent("list_MW_use")
        // The second event is logged only when the VPN is connected, on top of the first.
        if (NetApplication.isVpnConnected) {
            Analytics.logEvent("list_MW_Ving_use")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(scanReceiver)
    }
    private  fun onBackClicked(view: View) {
        onBackPressed()
    }

    private  fun onVpnClicked(view: View) {
        val intent = Intent(this,MainActivity::class.java)
        // Asks MainActivity, through the isShowVpn extra set to 1, to open with its VPN view.
        intent.putExtra("isShowVpn", 1)
        startActivity(intent)
        finish()
    }

    private  fun onScanClicked(view: View) {
        startActivity(Intent(this,ScanTestActivity::class.java))
        finish()
    }
    private class BtnBackClickListener(private val activity: WifiListActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.onBackClicked(view)
        }
    }
    private class BtnVpnClickListener(private val activity: WifiListActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.onVpnClicked(view)
        }
    }

    private class BtnScanClickListener(private val activity: WifiListActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.onScanClicked(view)
        }
    }
    private class ResultEventListener(private val activity: WifiListActivity) : Function1<AdLoadCallback, Unit> {

        override fun invoke(state: AdLoadCallback) {
            if (state.adLoadType == AdLoadType.Result) {
                // A click on the shown ad removes it from the container.
                if (state.adLoadState == AdLoadState.Click) {
                   activity.binding.adContainer.removeAllViews()
                } else if (state.adLoadState == AdLoadState.Loaded) {
                    // Stops here when the cache holds no NativeAd for this type.
                    val nativeAd = AdManager.takeCachedAd(state.adLoadType) as? NativeAd ?: return
                    // The layout depends on isOrganic: the big ad layout when false, the VPN ad
                    // layout when true.
                    val binding: ViewDataBinding = if (!NetApplication.instance.isOrganic) {
                        val binding = LayoutBigAdBinding.inflate(activity.layoutInflater)
                        binding.nativeAd = nativeAd
                        nativeAd.bindFullLayout(binding)
                        binding
                    } else {
                        val binding = VpnAdBinding.inflate(activity.layoutInflater)
                        binding.nativeAd = nativeAd
                        nativeAd.bindMediaLayout(binding)
                        binding
                    }
                    // Clearing first keeps exactly one ad in the container when Loaded arrives
                    // more than once.
                    activity.binding.adContainer.removeAllViews()
                    activity.binding.adContainer.addView(binding.root)
                    // Records the show only after the ad view has been attached.
                    AdManager.recordShow(state.adLoadType)
                }
            }
        }
    }


    private class WifiSignalComparator : Comparator<WifiListModel> {

        override fun compare(first: WifiListModel, second: WifiListModel): Int {
            return compareValues(first.strength, second.strength)
        }
    }

    private class WifiSignalOrderComparator : Comparator<WifiListModel> {

        override fun compare(first: WifiListModel, second: WifiListModel): Int {
            return compareValues(first.strength, second.strength)
        }
    }
    /**
     * Inner, so the receiver can call refreshWifiList on the enclosing activity.
     */
    inner class WifiScanReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Receivers registered without a handler run on the main thread, so the list and
            // adapter are updated there.
            this@WifiListActivity.refreshWifiList()
        }
    }
}
