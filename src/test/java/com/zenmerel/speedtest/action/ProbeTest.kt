package com.zenmerel.speedtest.action

import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.action.speed.ScanSpeedActivity
import com.zenmerel.speedtest.action.wifilist.WifiListActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun probe() {
        ShadowChoreographer.setPaused(true)
        val a = Robolectric.buildActivity(ScanSpeedActivity::class.java).setup().get()
        val root = a.findViewById<View>(R.id.layout_data)
        for (i in 0 until 16) {
            idle(500)
            val an = root.animation
            println("DBG t=${i*500+500} " + texts(a) + " anim=" + an + " started=" + an?.hasStarted() + " ended=" + an?.hasEnded() + " alpha " + root.alpha + " shadowAnims=" + shadowOf(root).animations.size)
        }
    }
    @Test
    fun probe2() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
        wifi.setScanResults(listOf(scan("Home", -40)))
        val list = Robolectric.buildActivity(WifiListActivity::class.java).setup().get()
        idle(100)
        val rv = list.findViewById<RecyclerView>(R.id.rv_wifi)
        wifi.setScanResults(listOf(scan("Cafe", -60)))
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        println("DBG receivers " + shadowOf(app).registeredReceivers.size + " " + shadowOf(app).broadcastIntents)
        idle(100)
        println("DBG after " + texts(rv) + " items " + rv.adapter?.itemCount + " " + app.getSystemService(WifiManager::class.java).scanResults.map { it.SSID })
    }
}
