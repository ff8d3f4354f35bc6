/*
 * Robolectric tests of the screen shown after a VPN connect or disconnect, chosen by the boolean
 * "connect" extra. open builds the activity with that extra and idles the main looper so work
 * posted during creation lands before the checks. Each controller is kept so close() can drain the
 * looper again and destroy every screen. The buttons must start the tool screens or return to the
 * VPN tab, finishing the result screen each time.
 */
package com.zenmerel.speedtest.ui.vpn

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.action.speed.ScanSpeedActivity
import com.zenmerel.speedtest.action.test.ScanTestActivity
import com.zenmerel.speedtest.action.wifilist.ScanWifiListActivity
import com.zenmerel.speedtest.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class VpnResultActivityTest {

    @Before
    fun start() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java) // as Android starts the app
    }

    /** Lets pending ad loads finish and ends the screens, so no claim or observer outlives the test. */
    @After
    fun close() {
        // Runs posted work, pending ad loads included, before the screens are destroyed.
        shadowOf(Looper.getMainLooper()).idle()
        opened.forEach { it.pause().stop().destroy() }
    }

    private val opened = ArrayList<ActivityController<VpnResultActivity>>()

    /**
     * The idle after setup lets work posted during creation run, such as filling layout_ad, which
     * a connect result must hold one child in.
     */
    private fun open(connect: Boolean): ActivityController<VpnResultActivity> {
        val intent = Intent().putExtra("connect", connect)
        return Robolectric.buildActivity(VpnResultActivity::class.java, intent).setup()
            .also { opened += it; shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun VpnResultActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each call opens a new connect result, so one click's finish does not carry into the next
     * check.
     */
    private fun clickOpens(id: Int, target: Class<*>) {
        val activity = open(true).get()
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(target.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aConnectShowsSuccessAndHidesTheListEntry() {
        val activity = open(true).get()
        assertEquals(activity.getString(R.string.connect_success), activity.text(R.id.tv_title))
        assertEquals(activity.getString(R.string.connected), activity.text(R.id.tv_content))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_list).visibility)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.layout_ad).childCount)
    }

    @Test
    fun aDisconnectShowsDisconnectedAndKeepsTheListEntry() {
        val activity = open(false).get()
        assertEquals(activity.getString(R.string.disconnect_success), activity.text(R.id.tv_title))
        assertEquals(activity.getString(R.string.disconnected), activity.text(R.id.tv_content))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_list).visibility)
    }

    @Test
    fun theButtonsOpenTheToolsAndBackReturnsToTheVpnTab() {
        clickOpens(R.id.layout_speed, ScanSpeedActivity::class.java)
        clickOpens(R.id.layout_test, ScanTestActivity::class.java)
        // Location is granted first, since the third button must start the Wi-Fi list scan
        // directly.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        clickOpens(R.id.layout_back, ScanWifiListActivity::class.java)

        val activity = open(false).get()
        // On a disconnect result the list entry only finishes the screen.
        activity.findViewById<View>(R.id.layout_list).performClick()
        assertTrue(activity.isFinishing)
        val back = open(true).get()
        back.findViewById<View>(R.id.iv_back).performClick()
        val intent = shadowOf(back).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The back arrow must reopen MainActivity with isShowVpn 2.
        assertEquals(2, intent.getIntExtra("isShowVpn", 0))
        assertTrue(back.isFinishing)
    }
}
