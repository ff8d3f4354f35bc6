package ads

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import app.config.RemoteConfigManager
import app.wifi.ui.PreferenceDelegate
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.ui.vpn.VpnResultActivity
import event.EventBus
import event.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val events = ArrayList<AdLoadCallback>()
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        // AdManager is a process-wide object: start each test with no cached ad, no claim and no counters.
        AdLoadType.values().forEach {
            AdManager.takeCachedAd(it)
            AdManager.releaseLoad(it)
            PreferenceDelegate.remove(showKey(it))
            PreferenceDelegate.remove(clickKey(it))
        }
        PreferenceDelegate.remove("clean_first_show_time")
        scope.launch {
            ServiceLocator.get(EventBus::class.java)
                .observe<AdLoadCallback>(AdLoadCallback::class.java.name, false) { events.add(it) }
        }
        idle()
    }

    @After
    fun tearDown() = scope.cancel()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun showKey(type: AdLoadType) = "key_${type.name}_show_times"
    private fun clickKey(type: AdLoadType) = "key_${type.name}_click_times"
    private fun count(key: String): Int {
        val count by PreferenceDelegate(key, 0)
        return count
    }

    private fun setCount(key: String, value: Int) {
        var count by PreferenceDelegate(key, 0)
        count = value
    }

    private fun setFirstShowHoursAgo(hours: Long) {
        var firstShow by PreferenceDelegate("clean_first_show_time", 0L)
        firstShow = System.currentTimeMillis() - hours * 3_600_000 - 1
    }
    private fun states(type: AdLoadType) = events.filter { it.adLoadType == type }.map { it.adLoadState }

    private fun load(type: AdLoadType, vararg ids: String): List<AdLoadState> {
        RemoteConfigManager.adUnitIds[type] = arrayListOf(*ids)
        AdManager.loadAd(type)
        idle()
        return states(type)
    }

    @Test
    fun loadAdCachesThenPostsLoadedAndReportsAFreshAdWithoutLoading() {
        assertEquals(listOf(AdLoadState.Loaded), load(AdLoadType.Main, "main-1"))
        val ad = AdManager.takeCachedAd(AdLoadType.Main) as NativeAd
        AdManager.cacheAd(AdLoadType.Main, ad)
        // A blank id would fail a new load: the fresh cache answers instead.
        assertEquals(listOf(AdLoadState.Loaded, AdLoadState.Loaded), load(AdLoadType.Main, ""))
        assertSame(ad, AdManager.takeCachedAd(AdLoadType.Main))
    }

    @Test
    fun showAdShowsACachedInterstitialOnceCountsShowAndPostsClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(AdManager.showAd(AdLoadType.Finish, activity))
        load(AdLoadType.Finish, "finish-1")
        assertTrue(AdManager.showAd(AdLoadType.Finish, activity))
        idle()
        assertEquals(listOf(AdLoadState.Loaded, AdLoadState.Close), states(AdLoadType.Finish))
        assertEquals(1, count(showKey(AdLoadType.Finish)))
        assertFalse(AdManager.showAd(AdLoadType.Finish, activity))
    }

    @Test
    fun resultScreenShowsTheNativeAdCountsItAndRemovesItOnClick() {
        RemoteConfigManager.adUnitIds[AdLoadType.Result] = arrayListOf("result-1")
        val controller = Robolectric.buildActivity(VpnResultActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val slot = activity.findViewById<ViewGroup>(R.id.layout_ad)!!
        assertEquals(1, slot.childCount)
        // The organic flag starts set: the media layout.
        val adView = slot.getChildAt(0) as NativeAdView
        assertEquals(1, count(showKey(AdLoadType.Result)))
        adView.callToActionView.performClick()
        idle()
        assertEquals(0, slot.childCount)
        assertEquals(1, count(clickKey(AdLoadType.Result)))
        assertEquals(listOf(AdLoadState.Loaded, AdLoadState.Click), states(AdLoadType.Result))
        controller.pause().stop().destroy()
    }

    @Test
    fun loadFallsBackToTheNextIdAndFailsAfterTheLast() {
        assertEquals(listOf(AdLoadState.Loaded), load(AdLoadType.Finish, "", " ", "finish-3"))
        assertTrue(AdManager.takeCachedAd(AdLoadType.Finish) is InterstitialAd)
        assertEquals(listOf(AdLoadState.Loaded, AdLoadState.Failed), load(AdLoadType.Finish, "", ""))
        assertEquals(listOf(AdLoadState.Failed), load(AdLoadType.VPN, "", ""))
    }

    @Test
    fun cappedSlotsFailWithoutARequestUntilTheWindowEnds() {
        setFirstShowHoursAgo(1)
        setCount(showKey(AdLoadType.Main), 10)
        setCount(clickKey(AdLoadType.VPN), 2)
        assertEquals(listOf(AdLoadState.Failed), load(AdLoadType.Main, "main-1"))
        assertEquals(listOf(AdLoadState.Failed), load(AdLoadType.VPN, "vpn-1"))
        // Over all slots: 60 shows or 12 clicks, each slot under its own cap.
        setCount(showKey(AdLoadType.Main), 0)
        setCount(clickKey(AdLoadType.VPN), 0)
        setCount(showKey(AdLoadType.Finish), 29)
        setCount(showKey(AdLoadType.Result), 29)
        setCount(showKey(AdLoadType.Loading), 2)
        assertEquals(listOf(AdLoadState.Failed, AdLoadState.Failed), load(AdLoadType.Main, "main-1"))
        setCount(showKey(AdLoadType.Loading), 1)
        setCount(clickKey(AdLoadType.Finish), 5)
        setCount(clickKey(AdLoadType.Result), 5)
        setCount(clickKey(AdLoadType.Loading), 1)
        setCount(clickKey(AdLoadType.Main), 1)
        assertEquals(listOf(AdLoadState.Failed, AdLoadState.Failed, AdLoadState.Failed), load(AdLoadType.Main, "main-1"))
        // 24 h after the first show the counters reset.
        setFirstShowHoursAgo(24)
        assertEquals(AdLoadState.Loaded, load(AdLoadType.Main, "main-1").last())
        assertEquals(0, count(showKey(AdLoadType.Finish)))
        assertEquals(0, count(clickKey(AdLoadType.Finish)))
    }

    @Test
    fun aLoadingSlotIsClaimedUntilLoadedOrFailed() {
        RemoteConfigManager.adUnitIds[AdLoadType.VPN] = arrayListOf("")
        AdManager.loadAd(AdLoadType.VPN)
        AdManager.loadAd(AdLoadType.VPN)
        idle()
        assertEquals(listOf(AdLoadState.Failed), states(AdLoadType.VPN))
        assertEquals(listOf(AdLoadState.Failed, AdLoadState.Loaded), load(AdLoadType.VPN, "vpn-1"))
        load(AdLoadType.Loading, "loading-1")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(AdManager.showAd(AdLoadType.Loading, activity))
        AdManager.loadAd(AdLoadType.Loading)
        // The shown ad's Show and Close arrive while the next load holds the claim: they keep it.
        shadowOf(Looper.getMainLooper()).runOneTask()
        shadowOf(Looper.getMainLooper()).runOneTask()
        AdManager.loadAd(AdLoadType.Loading)
        idle()
        assertEquals(listOf(AdLoadState.Loaded, AdLoadState.Close, AdLoadState.Loaded), states(AdLoadType.Loading))
    }
}
