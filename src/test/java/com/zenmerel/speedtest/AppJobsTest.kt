/*
 * Robolectric tests that run the whole app: the application's startup work, the splash, hot-start
 * handling, the home tab's figures, bottom-bar navigation and the VPN guide dialog. Each test
 * begins from the NetApplication static flags that reset() sets. It opens activities through start
 * or open, which record their controllers so close() can tear them down, and advances time with
 * idle, or with settle where real waiting is also needed. Results are read from view models, the
 * shadow queue of started activities, dialogs, toasts and "Analytics" log lines.
 */
package com.zenmerel.speedtest

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.zenmerel.speedtest.action.test.ScanTestActivity
import com.zenmerel.speedtest.main.MainActivity
import com.zenmerel.speedtest.splash.SplashActivity
import com.zenmerel.speedtest.view.SplashPbView
import dialog.VGuideDialog
import event.EventBus
import event.ServiceLocator
import event.WifiStateEvent
import model.HomeViewModel
import model.VpnViewModel
import app.config.RemoteConfigManager
import vpn.VpnCleaner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.shadows.ShadowWifiInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.net.InetAddress
import java.time.Duration

/**
 * With UidTrafficShadow registered, each per-uid received-bytes read is 8192 higher than the last
 * and sent bytes read 0, which the home tab's traffic checks rely on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UidTrafficShadow::class])
class AppJobsTest {
    /**
     * The cast fails unless the manifest's application class is NetApplication; instance fields
     * such as firstInitReferrer and isOrganic are read through it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NetApplication
    /**
     * Every controller start() built, so close() can end each activity, even one a failing test
     * left running.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before
    fun reset() {
        // Android creates the manifest's providers (here: ProcessLifecycleOwner's) at process start; Robolectric on first use.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.lifecycle-process")!!.close()
        VpnCleaner.stop() // the engine outlives earlier tests' activities
        // Runs what is already due on the main looper, such as work left by stop(), before the
        // flags below are set.
        idle()
        // These flags are static and outlive each test in the same process, so every test restarts
        // from no VPN, no Wi-Fi, background, guide allowed and no trip to the background.
        NetApplication.isVpnConnected = false
        NetApplication.isWifiConnected = false
        NetApplication.appForeground = false
        NetApplication.isGuideAllowed = true
        NetApplication.wentToBackground = false
        // Clears recorded dialogs so getLatestDialog only sees those shown by the current test.
        ShadowDialog.reset()
    }

    @After
    fun close() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * idleFor runs main-looper tasks due within ms of simulated time, and with the default 0 only
     * those already due. settle(n) does this 4·n times for 250 ms with a 60 ms real sleep after
     * each, so settle(12) advances 12 simulated seconds over about 2.9 real ones.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    // launchWhenX's delay runs on a real-time timer that then posts to the main looper.
    private fun settle(seconds: Int) = repeat(seconds * 4) { idle(250); Thread.sleep(60) }
    /**
     * The controller is recorded before setup() runs create, start, resume and visible, so close()
     * still reaches an activity whose setup threw.
     */
    private fun <T : Activity> start(cls: Class<T>) = Robolectric.buildActivity(cls).also { opened += it }.setup()
    private fun <T : Activity> open(cls: Class<T>) = start(cls).get()
    /**
     * Each nextStartedActivity call removes one intent from the shadow queue, so this drains the
     * whole queue and returns the last start of cls; starts of other classes are dropped, and a
     * later call sees only newer starts.
     */
    private fun started(cls: Class<*>) =
        generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == cls.name }
    /**
     * Keyed on the activity, this returns the activity-scoped HomeViewModel, creating it if
     * absent, so repeated calls give the same instance.
     */
    private fun home(a: MainActivity) = ViewModelProvider(a)[HomeViewModel::class.java]
    /**
     * The id is looked up inside the bottom bar only, so a view with the same id elsewhere is not
     * clicked.
     */
    private fun tab(a: Activity, id: Int) = a.findViewById<View>(R.id.nav_view).findViewById<View>(id).performClick()
    private fun logged(event: String) = ShadowLog.getLogsForTag("Analytics").any { it.msg == event }

    /**
     * Sends the system Wi-Fi network-state broadcast with a Wi-Fi NetworkInfo in the given state,
     * then idles so receivers and what they post run.
     */
    private fun wifiBroadcast(connected: Boolean) {
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info))
        idle()
    }

    /**
     * The SSID is wrapped in quotes as WifiInfo reports UTF-8 names, yet the home test expects
     * plain "Home" as the location.
     */
    private fun joinWifi(ssid: String) = shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(
        ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("\"$ssid\"")
            shadowOf(it).setInetAddress(InetAddress.getByName("192.168.1.7"))
        })

    @Test
    fun coldStartRunsTheStartupWorkAndPostsWifiChanges() {
        assertTrue(logged("Loading_MWifi_cold"))
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(app.firstInitReferrer) // no Play Store: the referrer lookup stays pending
        val got = ArrayList<Boolean>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            ServiceLocator.get(EventBus::class.java)
                .observe<WifiStateEvent>(WifiStateEvent::class.java.name, false) { got += it.isConnected }
        }
        // Lets the launched collector reach observe before any broadcast; with sticky false it
        // only gets later posts.
        idle()
        // Two connected broadcasts and then one disconnected are expected to yield [true, false],
        // so a repeated state is not posted again.
        wifiBroadcast(true)
        wifiBroadcast(true)
        wifiBroadcast(false)
        // Cancelling ends the collector so nothing more is added to got.
        scope.cancel()
        assertEquals(listOf(true, false), got)
    }

    @Test
    fun splashFillsTheBarThenOpensMainFromSplash() {
        val splash = open(SplashActivity::class.java)
        val bar = splash.findViewById<SplashPbView>(R.id.sp_pb)
        // Back during the splash is expected to be ignored.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        assertTrue(logged("My_Firebase"))
        // Twelve simulated seconds, with real sleeps for the real-time delay, let the bar reach
        // 100 and the splash finish.
        settle(12)
        assertEquals(100, bar.progressIndex)
        assertTrue(splash.isFinishing)
        assertTrue(started(MainActivity::class.java)!!.getBooleanExtra("fromSplash", false))
    }

    @Test
    fun hotStartShowsTheSplashUnlessAPermissionDialogCausedIt() {
        // The process lifecycle is a LifecycleRegistry, so start and stop events can be fed
        // directly without activities.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The first start counts as the cold start and opens no splash; only a start after a stop
        // does.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertNull(started(SplashActivity::class.java))
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertNotNull(started(SplashActivity::class.java))
        assertTrue(NetApplication.isSplashShown)
        // With appForeground set, a stop and start must open no splash.
        NetApplication.appForeground = true
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertNull(started(SplashActivity::class.java))
    }

    @Test
    fun homeTabShowsWifiTrafficAndVpnFiguresAndOpensItsScreens() {
        joinWifi("Home")
        wifiBroadcast(true)
        val a = open(MainActivity::class.java)
        val info = home(a).speedInfo
        assertEquals("Home", info.locationText)
        assertTrue(home(a).wifiState.get())
        // Real time has to pass for the first traffic sample; idle then runs what was posted. The
        // growing received counter puts down in KB/S, and the delay must fall in 40 to 120 ms.
        Thread.sleep(4300)
        idle()
        assertTrue(info.downText, info.downText.endsWith("KB/S") && info.upText != "--")
        assertTrue(info.delayText, info.delayText.removeSuffix("ms").toInt() in 40..120)
        // Cleared so the next check proves the update broadcast itself set a new delay, this time
        // in 10 to 60 ms.
        info.delayText = "--"
        app.sendBroadcast(Intent("com.netwroke.my.update").putExtra("up", "1KB/S").putExtra("down", "9KB/S"))
        idle()
        assertEquals("1KB/S" to "9KB/S", info.upText to info.downText)
        assertTrue(info.delayText, info.delayText.removeSuffix("ms").toInt() in 10..60)
        // A disconnected WifiStateEvent posted with no delay resets the location to "--" and
        // clears wifiState.
        ServiceLocator.get(EventBus::class.java).post(WifiStateEvent::class.java.name, WifiStateEvent(false), 0)
        idle()
        assertEquals("--", info.locationText)
        assertFalse(home(a).wifiState.get())
        // requireView fails if the "home" fragment's view is not created.
        val fragment = a.supportFragmentManager.findFragmentByTag("home")!!.requireView()
        fragment.findViewById<View>(R.id.layout_test).performClick()
        assertNotNull(started(ScanTestActivity::class.java))
        fragment.findViewById<View>(R.id.iv_wifi_list).performClick()
        // The Wi-Fi list button asks for fine location alone; answering -1,
        // PackageManager.PERMISSION_DENIED, must show the denial toast.
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        @Suppress("DEPRECATION")
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        assertEquals("Permission denied to scan Wifi list", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bottomBarSwitchesTabsAndBackReturnsHomeThenLeaves() {
        val c = start(MainActivity::class.java)
        val a = c.get()
        val fm = a.supportFragmentManager
        // The VPN tab hides the "home" fragment, shows "vpn" and clears tabState.
        tab(a, R.id.layout_vpn)
        fm.executePendingTransactions()
        assertFalse(home(a).tabState.get())
        assertTrue(fm.findFragmentByTag("home")!!.isHidden && !fm.findFragmentByTag("vpn")!!.isHidden)
        // While the VPN view model is loading, tapping home leaves the VPN tab on screen.
        ViewModelProvider(a)[VpnViewModel::class.java].setLoading(true)
        tab(a, R.id.layout_home)
        assertFalse(home(a).tabState.get())
        ViewModelProvider(a)[VpnViewModel::class.java].setLoading(false)
        // Back on the VPN tab returns to home instead of finishing.
        a.onBackPressed()
        fm.executePendingTransactions()
        assertTrue(home(a).tabState.get() && !a.isFinishing && fm.findFragmentByTag("vpn")!!.isHidden)
        // isShowVpn=1 on a new intent switches the running activity to the VPN tab; back from home
        // then finishes it.
        c.newIntent(Intent().putExtra("isShowVpn", 1))
        assertFalse(home(a).tabState.get())
        tab(a, R.id.layout_home)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun guideOpensTheVpnTabAndConnectsForANonOrganicInstall() {
        // For a non-organic install the guide dialog shows when MainActivity opens.
        app.isOrganic = false
        ShadowVpnService.setPrepareResult(null) // the VPN permission was granted before
        val a = open(MainActivity::class.java)
        val guide = ShadowDialog.getLatestDialog() as VGuideDialog
        assertTrue(guide.isShowing)
        // Connect must close the guide, switch to the VPN tab and log the VPN-use event within one
        // settled second.
        guide.findViewById<View>(R.id.btn_connect).performClick()
        settle(1)
        assertFalse(guide.isShowing)
        assertFalse(home(a).tabState.get())
        assertTrue(logged("MWifi_VPN_USE"))
    }

    @Test
    fun guideIsSkippedWhenOffInRemoteConfigOrVpnOnOrShownOnceOutsideTheSplash() {
        val c = start(MainActivity::class.java)
        // A null receiver in setBoolean works because guideEnabled is static; reflection turns the
        // guide off without remote config.
        val guideFlag = RemoteConfigManager::class.java.getDeclaredField("guideEnabled").apply { isAccessible = true }
        ShadowDialog.reset()
        // Guide off, then VPN on, each block the guide even from the splash; a plain intent then
        // shows it once and clears isGuideAllowed, a second plain one shows nothing, and
        // fromSplash shows it again.
        guideFlag.setBoolean(null, false)
        c.newIntent(Intent().putExtra("fromSplash", true))
        // Restored at once, since the static would otherwise stay off for later tests.
        guideFlag.setBoolean(null, true)
        assertNull(ShadowDialog.getLatestDialog())
        NetApplication.isVpnConnected = true
        c.newIntent(Intent().putExtra("fromSplash", true))
        assertNull(ShadowDialog.getLatestDialog())
        NetApplication.isVpnConnected = false
        c.newIntent(Intent())
        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(NetApplication.isGuideAllowed)
        ShadowDialog.reset()
        c.newIntent(Intent())
        assertNull(ShadowDialog.getLatestDialog())
        c.newIntent(Intent().putExtra("fromSplash", true))
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun homeFiguresResetWhileWifiIsOff() {
        val a = open(MainActivity::class.java)
        val info = home(a).speedInfo
        info.upText = "1KB/S"
        info.downText = "2KB/S"
        info.delayText = "50ms"
        Thread.sleep(2300)
        idle()
        assertEquals(listOf("--", "--", "--"), listOf(info.upText, info.downText, info.delayText))
    }
}
