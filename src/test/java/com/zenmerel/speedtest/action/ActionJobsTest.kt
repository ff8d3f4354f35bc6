/*
 * Robolectric tests of three tool flows, network test, speed boost and Wi-Fi list, each driven
 * from its scanning screen to its result screen. They use ScreenTest's open, idle, texts and
 * started helpers. spin feeds the total received-bytes counter of ShadowTrafficStats, so the speed
 * a scan stores in NetApplication.measuredSpeed is known. Result screens are opened with the very
 * intent the scan started, as Android would pass it.
 */
package com.zenmerel.speedtest.action

import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.action.speed.ScanSpeedActivity
import com.zenmerel.speedtest.action.speed.SpeedActivity
import com.zenmerel.speedtest.action.test.ScanTestActivity
import com.zenmerel.speedtest.action.test.WifiTestActivity
import com.zenmerel.speedtest.action.wifilist.ScanWifiListActivity
import com.zenmerel.speedtest.action.wifilist.WifiListActivity
import com.zenmerel.speedtest.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiInfo
import viewmodel.SpeedTestViewModel
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class ActionJobsTest : ScreenTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * WifiManager shadow that supplies the connection info and scan results the screens read.
     */
    private val wifi = shadowOf(app.getSystemService(WifiManager::class.java))

    @Before
    fun reset() {
        // Static values read by the result screens, zeroed so one test's measurement or VPN state
        // does not carry into the next.
        NetApplication.measuredSpeed = 0
        NetApplication.isVpnConnected = false
        ShadowTrafficStats.setTotalRxBytes(0)
        ShadowTrafficStats.setTotalTxBytes(0)
    }

    /** Moves bytesPerSecond through the device for each second of the spin. */
    private fun spin(seconds: Int, bytesPerSecond: Int) {
        // The counter reaches bytesPerSecond × (second + 1) after each simulated second, a steady
        // rate; spin(6, 2048) ends at 12288 bytes after 6 s, and the extra 600 ms lets the last
        // sample and what follows it run.
        repeat(seconds) { ShadowTrafficStats.setTotalRxBytes(bytesPerSecond * (it + 1)); idle(1000) }
        idle(600)
    }

    @Test
    fun networkTestMeasuresAndShowsTheResult() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Home")
        shadowOf(info).setInetAddress(InetAddress.getByAddress(byteArrayOf(10, 0, 0, 2)))
        wifi.setConnectionInfo(info)
        val scan = open(ScanTestActivity::class.java)
        // Back during the scan is ignored.
        scan.onBackPressed()
        assertFalse(scan.isFinishing)
        spin(6, 2048)
        assertEquals(2048L, NetApplication.measuredSpeed)
        val test = open(WifiTestActivity::class.java, started(WifiTestActivity::class.java))
        idle(100)
        // Download is the figure, upload 67% of it.
        assertTrue(texts(test).toString(), texts(test).containsAll(listOf("Home", "2.00KB/S", "1.34KB/S")))
        assertEquals(1, test.findViewById<ViewGroup>(R.id.layout_ad).childCount) // the Result ad
        test.findViewById<View>(R.id.layout_speed).performClick()
        assertTrue(started(ScanSpeedActivity::class.java) != null)
    }

    @Test
    fun statusIconsFollowTheMeasureAndTheVpn() {
        // Opens a fresh WifiTestActivity per case and reads its three state values and the VPN
        // shortcut's visibility.
        fun icons(measured: Long, vpnOn: Boolean): List<Int> {
            NetApplication.measuredSpeed = measured
            NetApplication.isVpnConnected = vpnOn
            val a = open(WifiTestActivity::class.java)
            val m = ViewModelProvider(a)[SpeedTestViewModel::class.java]
            val vpnShortcut = a.findViewById<View>(R.id.layout_vpn).visibility
            return listOf(m.scanState.get(), m.downloadState.get(), m.uploadState.get(), vpnShortcut)
        }
        // Nothing measured gives 2, 2, 2; a measurement gives 0, 1, 2; a measurement with VPN on
        // gives 0, 0, 0 and hides the shortcut.
        assertEquals(listOf(2, 2, 2, View.VISIBLE), icons(0, false))
        assertEquals(listOf(0, 1, 2, View.VISIBLE), icons(1000, false))
        assertEquals(listOf(0, 0, 0, View.GONE), icons(1000, true))
    }

    @Test
    fun speedBoostRunsTwoPassesThenShowsTheGain() {
        val scan = open(ScanSpeedActivity::class.java)
        spin(7, 1000)
        val relabelled = listOf(R.string.speed_scan_4, R.string.speed_scan_5, R.string.speed_scan_6).map(scan::getString)
        assertTrue(texts(scan).containsAll(relabelled))
        // The second pass ends with all three rows ticked.
        assertTrue(listOf(R.id.iv_finish_1, R.id.iv_finish_2, R.id.iv_finish_3).all { scan.findViewById<View>(it).visibility == View.VISIBLE })
        assertEquals(1000L, NetApplication.measuredSpeed)
        val speed = open(SpeedActivity::class.java, started(SpeedActivity::class.java))
        idle(100)
        val shown = texts(speed)
        assertEquals(1, speed.findViewById<ViewGroup>(R.id.layout_ad).childCount)
        assertTrue("1000B/s" in shown)
        // The gain must be a whole percent from 7% to 29%, the range this regex accepts.
        assertTrue(shown.any { Regex("([7-9]|[12][0-9])%").matches(it) })
        // VPN off: the action opens the VPN tab.
        speed.findViewById<View>(R.id.layout_vpn).performClick()
        assertEquals(1, started(MainActivity::class.java)!!.getIntExtra("isShowVpn", 0))
    }

    @Test
    fun speedShowsZerosWhenNothingWasMeasured() {
        // Opened without the scan's intent and with measuredSpeed 0, both speeds read 0B/s and the
        // gain 0%.
        val speed = open(SpeedActivity::class.java)
        idle(100)
        val shown = texts(speed)
        assertEquals(2, shown.count { it == "0B/s" })
        assertTrue("0%" in shown)
    }

    @Test
    fun wifiListShowsTheScanAndRefreshesOnBroadcast() {
        // A last scan time of 0 is far older than three minutes, so the scan runs.
        NetApplication.lastScanTime = 0
        wifi.setScanResults(listOf(scan("Home", -40)))
        open(ScanWifiListActivity::class.java)
        // Six seconds with no traffic let the scan screen finish and start the list.
        spin(6, 0)
        val list = open(WifiListActivity::class.java, started(WifiListActivity::class.java))
        idle(100)
        val rv = list.findViewById<RecyclerView>(R.id.rv_wifi)
        assertEquals(listOf("Home"), rowNames(rv))
        assertEquals(1, list.findViewById<ViewGroup>(R.id.ad_container).childCount)
        assertTrue("-40dBm" in texts(rv))
        wifi.setScanResults(listOf(scan("Cafe", -60)))
        // The scan-results broadcast makes the open list re-read the results and replace its rows.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        idle(100)
        assertEquals(listOf("Cafe"), rowNames(rv))
        list.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(started(MainActivity::class.java) != null)
    }

    @Test
    fun wifiScanRunsAtMostOnceInThreeMinutes() {
        // A scan 60 s ago is inside the three-minute window and leaves lastScanTime alone; one 181
        // s ago is past 180 000 ms, so a new scan stamps the current time, which exceeds recent +
        // 60 000.
        val recent = System.currentTimeMillis() - 60_000
        NetApplication.lastScanTime = recent
        open(ScanWifiListActivity::class.java)
        assertEquals(recent, NetApplication.lastScanTime)
        NetApplication.lastScanTime = System.currentTimeMillis() - 181_000
        open(ScanWifiListActivity::class.java)
        assertTrue(NetApplication.lastScanTime > recent + 60_000)
    }
}
