/*
 * Runs the main screen, which has a home tab and a VPN tab. Both fragments are added once and then
 * swapped by hiding and showing them, and the view model's tabState records whether home is
 * visible. A background loop fills speedInfo from this app's traffic every two seconds while Wi‑Fi
 * is up and the VPN is off. While the VPN is connected, a broadcast receiver registered between
 * onStart and onStop supplies the values instead. The vpnOn flag is shared by the loop and the
 * receiver to decide when a new latency is drawn. Wi‑Fi events update the location text, intents
 * can switch tabs or show the guide dialog, and ads are requested on resume.
 */
package com.zenmerel.speedtest.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ads.AdLoadType
import ads.AdManager
import app.config.RemoteConfigManager
import app.ui.databinding.ActivityMainBinding
import app.vpn.VpnFragment
import app.wifi.ui.SpeedFormatter
import event.WifiStateEvent
import traffic.UidTrafficReader
import dialog.VGuideDialog
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseActivity
import analytics.Analytics
import model.HomeViewModel
import model.VpnViewModel
import java.util.concurrent.ThreadLocalRandom
import wifiscan.ui.ScanMenuFragment
import event.EventBus
import event.ServiceLocator

class MainActivity : BaseActivity() {

    companion object {
        var selectedServerId = -1L
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Written both by the background loop and by the receiver. It records which branch produced
     * the last latency, so a change in VPN state forces a new one.
     */
    private var vpnOn = false
    private lateinit var speedBroad: SpeedBroadcastReceiver
    private val mainViewModel by viewModels<HomeViewModel>()
    private val vpnViewModel by viewModels<VpnViewModel>()
    private var vGuideDialog: VGuideDialog? = null

    /**
     * show vpn guide dialog
     */
    private fun showVGuide(shouldShowVpn: Boolean){
        // The guide is skipped when remote config disables it or the VPN is connected. It is also
        // skipped when the caller passed false and isGuideAllowed was already cleared.
        if ((!RemoteConfigManager.isGuideEnabled())
            || (NetApplication.isVpnConnected)
            ||(!shouldShowVpn && !NetApplication.isGuideAllowed)
        ) {
            return
        }
        // Dismisses any earlier dialog before replacing the reference, so only one guide is held.
        vGuideDialog?.dismiss()
        vGuideDialog = VGuideDialog(this){
            Analytics.logEvent("MWifi_Vguide_click")
            showVpnAfterGuide()
        }
        // The guide can be closed only through its own controls.
        vGuideDialog!!.setCanceledOnTouchOutside(false)
        vGuideDialog!!.show()
        // Clearing isGuideAllowed means a guide requested with false shows at most once until the
        // splash allows it again.
        if (!shouldShowVpn) NetApplication.isGuideAllowed = false
        Analytics.logEvent("MWifi_Vguide_show")
    }

    /**
     * Hides every fragment in the list except the target, all in one transaction. It needs
     * setupFragments to have run first so the list is filled and the fragments are added.
     */
    private fun switchFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach {
            if (it != fragment) {
                transaction.hide(it)
            }
        }
        transaction.show(fragment)
        transaction.commit()
    }

    private fun onHomeClick(view: View) {
        // While vpnViewModel reports loading, taps on either tab are ignored.
        if (!vpnViewModel.isLoading()) {
            showHome()
        }
    }

    private fun onVpnClick(view: View) {
        if (!vpnViewModel.isLoading()) {
            showVpn()
        }
    }

    fun showHome() {
        mainViewModel.tabState.set(true)
        switchFragment(homeFragment)
    }

    fun showVpn() {
        // tabState is true while home is visible, so the result ad only loads when coming from
        // home.
        if (mainViewModel.tabState.get()) {
            Analytics.logEvent("MWifi_Vpage_show")
            AdManager.loadAd(AdLoadType.Result)
        }
        mainViewModel.tabState.set(false)
        switchFragment(vpnFragment)
    }

    /**
     * Same switch as showVpn, but it does not log the page event.
     */
    fun showVpnAfterGuide() {
        if (mainViewModel.tabState.get()) {
            AdManager.loadAd(AdLoadType.Result)
        }
        mainViewModel.tabState.set(false)
        switchFragment(vpnFragment)
        // Connecting starts automatically only when isOrganic is false.
        if (!NetApplication.instance.isOrganic)
            vpnFragment.connectAfterGuide()
    }

    override fun onBackPressed() {
        // On the VPN tab, back returns to home instead of leaving the activity.
        if (mainViewModel.tabState.get()) {
            super.onBackPressed()
        } else {
            showHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NetApplication.instance.isMainShown = true

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets the layout bind to the view model's speedInfo, tabState and wifiState.
        binding.viewModel = mainViewModel

        setupFragments()

        val upReader = UidTrafficReader()

        // Refresh the displayed upload, download and latency every 2 seconds
        lifecycleScope.launch(Dispatchers.Default) {
            while (true) {
                delay(2000)

                // While the VPN is connected, the loop leaves the values alone and the receiver
                // updates them.
                if (NetApplication.isVpnConnected) {
                    continue
                }

                // The "--" placeholders also force a new latency once Wi‑Fi returns, because of
                // the check below.
                if (!NetApplication.isWifiConnected) {

                    mainViewModel.speedInfo.downText = "--"
                    mainViewModel.speedInfo.upText = "--"
                    mainViewModel.speedInfo.delayText = "--"
                    continue
                }

                // Reads the traffic counted for this app's uid.
                val up = upReader.read(applicationInfo.uid)
                // The reading is split by a fraction of 0.0, 0.1, 0.2 or 0.3. For example, up =
                // 1000 with unit 0.2 gives an upload of 200 and a download of 800.
                val unit = ThreadLocalRandom.current().nextInt(0, 4) / 10.0f
                mainViewModel.speedInfo.upText = SpeedFormatter.format((up * unit).toLong())
                mainViewModel.speedInfo.downText = SpeedFormatter.format((up * (1 - unit)).toLong())

                // Skip when no traffic was read (up <= 0), or when vpnOn still matches
                // isVpnConnected and a latency is already shown. A "--" latency always forces a
                // new value.
                if ((vpnOn == NetApplication.isVpnConnected) && (!mainViewModel.speedInfo.delayText
                        .contains("--"))
                    || up <= 0
                ) {
                    continue
                }

                val ms = if (NetApplication.isVpnConnected) {
                    vpnOn = true
                    // With the VPN the latency is drawn from 10 to 60 ms, and without it from 40
                    // to 120 ms, both inclusive.
                    ThreadLocalRandom.current().nextInt(10, 60 + 1)
                } else {
                    vpnOn = false
                    ThreadLocalRandom.current().nextInt(40, 120 + 1)
                }

                mainViewModel.speedInfo.delayText = "${ms}ms"
            }
        }

        speedBroad = SpeedBroadcastReceiver()
        lifecycleScope.launch {
            val eventName = WifiStateEvent::class.java.name
            val eventBus = ServiceLocator.get(EventBus::class.java)
            // Sticky events are excluded, so only changes after subscribing arrive; the direct
            // updateWifiInfo call below sets the starting state.
            eventBus.observe<WifiStateEvent>(eventName, includeSticky = false) {
                if (it.isConnected) {
                    updateWifiInfo()
                } else {
                    mainViewModel.speedInfo.locationText = "--"
                    mainViewModel.wifiState.set(false)
                }
            }
        }
        updateWifiInfo()

        binding.layoutHome.setOnClickListener(::onHomeClick)
        binding.layoutVpn.setOnClickListener(::onVpnClick)

        // Passing true shows the guide regardless of isGuideAllowed.
        showVGuide(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // isShowVpn 1 opens the VPN tab without the guide, 2 opens home and then tries the guide,
        // and any other value only tries the guide. fromSplash decides whether a cleared
        // isGuideAllowed blocks it.
        val vpn = intent.getIntExtra("isShowVpn", 0)
        val shouldShowVpn = intent.getBooleanExtra("fromSplash", false)
        when (vpn) {
            1 -> showVpn()
            2 ->{
                showHome()
                showVGuide(shouldShowVpn)
            }
            else ->{
                showVGuide(shouldShowVpn)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The Main and VPN ads are requested only while their fragment reports no ad shown; the
        // Finish ad is requested on every resume.
        if(!homeFragment.isAdShown) {
            AdManager.loadAd(AdLoadType.Main)
        }
        if(!vpnFragment.isAdShown) {
            AdManager.loadAd(AdLoadType.VPN)
        }
        AdManager.loadAd(AdLoadType.Finish)
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("com.netwroke.my.update")
        // Registered in onStart and unregistered in onStop, so speed broadcasts are received only
        // while the activity is visible.
        registerReceiver(speedBroad, filter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(speedBroad)
    }

    private fun updateWifiInfo() {
        val wifiInfo = NetApplication.instance.wifiManager.connectionInfo
        // An IP address of 0 is treated as not connected.
        if (wifiInfo.ipAddress == 0) {
            mainViewModel.speedInfo.locationText = "--"
            mainViewModel.wifiState.set(false)
        } else {
            // Quote marks are removed from the SSID, so "\"Home\"" is shown as Home.
            mainViewModel.speedInfo.locationText = wifiInfo.ssid.replace("\"", "")
            mainViewModel.wifiState.set(true)
        }

    }

    private val fragments = ArrayList<Fragment>()
    private val homeFragment = ScanMenuFragment()
    private val vpnFragment = VpnFragment()

    private fun addFragments() {
        fragments.add(homeFragment)
        fragments.add(vpnFragment)
    }

    fun setupFragments() {
        addFragments()
        val transaction = supportFragmentManager.beginTransaction()
        // Both fragments share one container and are told apart by their tags. Hiding the VPN
        // fragment makes home the first tab shown, matching tabState.
        transaction.add(R.id.nav_host_fragment_activity_main, homeFragment, "home")
        transaction.add(R.id.nav_host_fragment_activity_main, vpnFragment, "vpn")
        transaction.hide(vpnFragment)
        transaction.show(homeFragment)
        transaction.commit()
    }


    inner class SpeedBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra or a null intent shows "0B/s".
            val up = intent?.getStringExtra("up") ?: "0B/s"
            val down = intent?.getStringExtra("down") ?: "0B/s"
            mainViewModel.speedInfo.upText = up
            mainViewModel.speedInfo.downText = down
            // Latency is set only on the first broadcast after vpnOn was false. The loop sets
            // vpnOn back to false when it draws a non-VPN latency.
            if (!vpnOn) {
                vpnOn = true
                mainViewModel.speedInfo.delayText = "${ThreadLocalRandom.current().nextInt(10, 60 + 1)}ms"
            }
        }
    }
}
