/*
 * Drives the VPN tab of MainActivity under Robolectric. Each test gets a fresh activity showing
 * the vpn fragment, with the VPN permission granted, the engine stopped, profiles reset and the
 * default servers loaded. A tap on the switch runs a connect or disconnect attempt through the
 * engine. finishAttempt lets the spinner and the Finish ad run out, then reads the result screen
 * that follows. Static state shared between tests, such as BaseService.state,
 * ProfileStore.profileId, MainActivity.selectedServerId and NetApplication.isVpnConnected, is set
 * back in start.
 */
package app.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import app.config.RemoteConfigManager
import event.EventBus
import event.ServiceLocator
import app.profile.ProfileManager
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.BaseService.State
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.main.MainActivity
import com.zenmerel.speedtest.ui.vpn.VpnListActivity
import com.zenmerel.speedtest.ui.vpn.VpnResultActivity
import app.wifi.ui.SpeedFormatter
import model.HomeViewModel
import model.VpnViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowVpnService
import store.ProfileStore
import vpn.VpnCleaner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VpnFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: VpnFragment

    @Before
    fun start() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java) // as Android starts the app
        ShadowVpnService.setPrepareResult(null) // the VPN permission was granted before
        // The engine is stopped before the profiles are reset; init then rebuilds the default
        // server profiles, and idle lets its queued work finish before the activity reads them.
        VpnCleaner.stop()
        ProfileManager.reset()
        RemoteConfigManager.init()
        idle()
        // -1 means no server has been picked, so a connect falls back to the sorted profiles.
        MainActivity.selectedServerId = -1
        NetApplication.isVpnConnected = false
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.showVpn()
        idle()
        // The fragment is found by its tag vpn, which exists only because the idle above ran
        // showVpn's commit.
        fragment = activity.supportFragmentManager.findFragmentByTag("vpn") as VpnFragment
    }

    /** Lets pending ad loads finish and ends the screen, so no claim or observer outlives the test. */
    @After
    fun close() {
        idle()
        controller.pause().stop().destroy()
        // Idling both before and after ending the screen runs the callbacks posted in either
        // phase.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tapSwitch() {
        fragment.requireView().findViewById<View>(R.id.iv_vpn_background).performClick()
        // A click only starts the attempt; idle runs the queued steps, so the caller sees the
        // resulting state.
        idle()
    }

    /** Runs out the spinner and the Finish ad; returns the result screen's "connect" extra. */
    private fun finishAttempt(): Boolean {
        // Six seconds of fake time cover the spinner and the Finish ad wait that come before the
        // result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Other screens may start first, so started activities are drained until the result screen
        // turns up; if it never does, next!! throws and the test fails.
        var next: Intent?
        do next = shadowOf(activity).nextStartedActivity
        while (next != null && next.component?.className != VpnResultActivity::class.java.name)
        return next!!.getBooleanExtra("connect", false)
    }

    @Test
    fun tapConnectsThroughTheEngineAndOpensTheConnectedResult() {
        // Counters start at zero, so the sample below reads exactly the totals set later.
        ShadowTrafficStats.setTotalTxBytes(0)
        ShadowTrafficStats.setTotalRxBytes(0)
        val icon = fragment.requireView().findViewById<ImageView>(R.id.iv_vpn_icon)
        assertTrue(icon.isShown && icon.drawable != null) // the disconnected state's icon shows
        tapSwitch()
        // Once connecting starts, the icon hides.
        assertEquals(View.INVISIBLE, icon.visibility)
        assertEquals(State.Connected, BaseService.state)
        // With no picked server, the first default server's profile is the one used.
        assertEquals(RemoteConfigManager.networkItems[0].id, ProfileStore.profileId)
        assertTrue(NetApplication.isVpnConnected)
        ShadowTrafficStats.setTotalTxBytes(1500)
        ShadowTrafficStats.setTotalRxBytes(4000)
        // One second of fake time lets a speed sample run: with totals of 1500 sent and 4000
        // received since zero, the shown rates are those byte counts formatted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = ViewModelProvider(activity)[HomeViewModel::class.java].speedInfo
        assertEquals(listOf(SpeedFormatter.format(1500), SpeedFormatter.format(4000)), listOf(shown.upText, shown.downText))
        assertTrue(finishAttempt())
    }

    @Test
    fun goingToTheBackgroundDuringAnAttemptStopsIt() {
        fragment.requireView().findViewById<View>(R.id.iv_vpn_background).performClick()
        // runOneTask runs only the start of the attempt and leaves it loading, short of the
        // connected state that a full idle reaches.
        shadowOf(Looper.getMainLooper()).runOneTask() // the granted permission starts the attempt
        assertTrue(ViewModelProvider(activity)[VpnViewModel::class.java].isLoading())
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // the app in the foreground, then in the background, then back
        listOf(Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_START)
            .forEach(process::handleLifecycleEvent)
        // Going to the background while the attempt is loading cancels it, so the engine ends
        // stopped and the flag stays clear.
        idle()
        assertEquals(State.Stopped, BaseService.state)
        assertFalse(NetApplication.isVpnConnected)
    }

    @Test
    fun tapWhileConnectedStopsTheEngineAndOpensTheDisconnectedResult() {
        tapSwitch()
        finishAttempt()
        tapSwitch()
        // A second tap while connected disconnects the engine, and the result screen receives
        // connect as false.
        assertFalse(finishAttempt())
        assertEquals(State.Stopped, BaseService.state)
        assertFalse(NetApplication.isVpnConnected)
    }

    @Test
    fun aDeniedPermissionShowsTheToastAndStartsNothing() {
        // A non-null prepare intent means the user must still be asked; the test answers that
        // request with a cancel.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        try {
            tapSwitch()
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
            idle()
            assertEquals("Permission denied to create a VPN service", ShadowToast.getTextOfLatestToast())
            assertEquals(State.Stopped, BaseService.state)
        } finally {
            // Reset in finally, so the pending prepare intent does not carry into the next test
            // even when an assert fails.
            ShadowVpnService.reset()
        }
    }

    @Test
    fun aPickedServerIsShownAndConnected() {
        fragment.requireView().findViewById<View>(R.id.layout_list).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(VpnListActivity::class.java, request.intent).setup().get()
        idle()
        val rows = list.findViewById<RecyclerView>(R.id.rv_list)
        // Four servers give five rows because one extra row comes first, which puts the second
        // server at position 2.
        assertEquals(5, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val germany = RemoteConfigManager.networkItems[1]
        assertEquals(germany.id, MainActivity.selectedServerId)
        // The list finishes with result code 1, which is passed back to the activity unchanged
        // below.
        assertEquals(1, shadowOf(list).resultCode)

        shadowOf(activity).receiveResult(request.intent, 1, null)
        idle()
        // The picked server's name and flag are shown, and its profile connects at once.
        assertEquals("Germany", ViewModelProvider(activity)[VpnViewModel::class.java].vpnItem.name)
        assertEquals(R.drawable.net_de, ViewModelProvider(activity)[VpnViewModel::class.java].vpnItem.iconRes)
        assertEquals(germany.id, ProfileStore.profileId)
        assertEquals(State.Connected, BaseService.state)
    }

    @Test
    fun chooseProfileTakesTheSelectionElseTheFirstSortedProfileElseZero() {
        val ids = ProfileManager.getAllProfiles()!!.map { it.id }
        // Giving the last profile the lowest userOrder sorts it first, so with no selection the
        // connect uses that profile.
        ProfileManager.getAllProfiles()!!.last().userOrder = -1
        tapSwitch()
        assertEquals(ids.last(), ProfileStore.profileId)

        finishAttempt()
        // Stopping between attempts makes the next tap start a new connect instead of a
        // disconnect.
        VpnCleaner.stop()
        idle()
        MainActivity.selectedServerId = ids[1]
        tapSwitch()
        assertEquals(ids[1], ProfileStore.profileId)

        finishAttempt()
        VpnCleaner.stop()
        // With no profiles and no selection, the chosen id falls back to 0.
        ProfileManager.reset()
        idle()
        MainActivity.selectedServerId = -1
        tapSwitch()
        assertEquals(0L, ProfileStore.profileId)
    }

    @Test
    fun destroyedViewsTakeNoServiceReportOrAdEventAndNewOnesDo() {
        val fragments = activity.supportFragmentManager
        val home = fragments.findFragmentByTag("home")!!
        val crashes = ArrayList<Throwable>() // what a coroutine throws goes to the thread's handler
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Detaching both tabs destroys their views; the fragment then gets a new view and
            // loses it again before its service connection callback arrives.
            fragments.beginTransaction().detach(home).detach(fragment).commitNow()
            fragments.beginTransaction().attach(fragment).commitNow()
            fragments.beginTransaction().detach(fragment).commitNow() // before the new view's service connection is reported
            // Ad click events arrive for screens whose views are gone and must be ignored rather
            // than throw.
            listOf(AdLoadType.Main, AdLoadType.VPN).forEach {
                ServiceLocator.get(EventBus::class.java).post(AdLoadCallback::class.java.name, AdLoadCallback(it, AdLoadState.Click), 0)
            }
            idle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        // Any exception raised during the steps above was collected, and none is allowed.
        assertEquals(listOf<Throwable>(), crashes)
        // Once reattached, the views subscribe again: a Main ad load adds one ad view to the home
        // screen, and the switch still connects.
        fragments.beginTransaction().attach(home).attach(fragment).commitNow()
        AdManager.loadAd(AdLoadType.Main)
        idle()
        assertEquals(1, home.requireView().findViewById<ViewGroup>(R.id.layout_ad).childCount)
        tapSwitch()
        assertEquals(State.Connected, BaseService.state)
    }

    @Test
    fun onlyConnectedSetsTheFlagAndOnlyIdleOrStoppedClearIt() {
        // stateChanged is called directly with each state in turn, and the flag is read after each
        // call.
        val seen = listOf(State.Connecting, State.Connected, State.Stopping, State.Stopped, State.Connected, State.Idle)
            .map { fragment.stateChanged(it, null, null); NetApplication.isVpnConnected }
        // Connecting leaves the flag false, Stopping keeps it true, and Idle clears it just as
        // Stopped does.
        assertEquals(listOf(false, true, true, false, true, false), seen)
    }
}
