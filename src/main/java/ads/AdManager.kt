/*
 * Coordinates ad loading, caching, showing and frequency capping for each placement. loadAd first
 * claims a per-placement slot through tryClaimLoad so that only one load per placement runs at a
 * time. It then either reports a cached ad younger than five minutes as Loaded, or starts an
 * AdLoader whose state callbacks free the slot, count shows and clicks in preferences and post
 * AdLoadCallback events on the EventBus. shouldSkipAd clears the counters once 24 hours have
 * passed since the first recorded show, then checks the combined caps and the per-placement caps.
 * showAd takes the cached ad out of the cache, so each cached ad is shown at most once.
 */
package ads

import ads.AdFormat.Interstitial
import ads.AdFormat.Native
import ads.AdLoadType.Finish
import ads.AdLoadType.Loading
import ads.AdLoadType.Main
import ads.AdLoadType.Result
import android.app.Activity
import analytics.Analytics
import app.wifi.ui.PreferenceDelegate
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zenmerel.speedtest.NetApplication
import event.EventBus
import event.ServiceLocator

object AdManager {
    /**
     * Returns false when nothing is cached for adType or when the cached entry is not an
     * InterstitialAd.
     */
    fun showAd(adType: AdLoadType, activity: Activity): Boolean {
        val ad = takeCachedAd(adType)

        // takeCachedAd removes the entry first, so each cached ad shows at most once and a
        // non-InterstitialAd entry is dropped.
        return if (ad is InterstitialAd) {
            ad.show(activity)
            true
        } else false
    }

    //Cache
    private val cache = HashMap<AdLoadType, AdCache>()
    /**
     * Names of placements with no load in flight. It starts with every placement; tryClaimLoad
     * removes a name and releaseLoad adds it back.
     */
    private val freeTypes = AdLoadType.values().map { it.name }.toHashSet()

    /**
     * Stamps the ad with the current time so isCacheFresh can judge its age; a second call for the
     * same placement overwrites the first entry.
     */
    fun cacheAd(adLoadType: AdLoadType, any: Any) {
        cache[adLoadType] = AdCache(System.currentTimeMillis(), any)
    }

    /**
     * Removes the entry and returns its ad, or returns null when nothing is cached; the entry is
     * gone even if the caller cannot use it.
     */
    fun takeCachedAd(key: AdLoadType) = cache.remove(key)?.ad

    /**
     * The ad format each placement uses; it is exposed only through getAdKinds.
     */
    private val adKinds = mapOf(
        Loading to Interstitial,
        Main to Native,
        Finish to Interstitial,
        Result to Native,
        AdLoadType.VPN to Native,
    )
    /**
     * Per-placement show caps read by isShowLimitReached; every AdLoadType needs an entry or the
     * !! lookup throws.
     */
    private val maxShowTimes = mapOf(
        Loading to 10,
        Main to 10,
        Finish to 30,
        Result to 30,
        AdLoadType.VPN to 10,
    )
    /**
     * Per-placement click caps read by isClickLimitReached; a placement missing from this map
     * would make the !! lookup throw.
     */
    private val maxClickTimes = mapOf(
        Loading to 2,
        Main to 2,
        Finish to 6,
        Result to 6,
        AdLoadType.VPN to 2,
    )

    fun getAdKinds() =
        adKinds

    /**
     * Adds up the stored counters across all placements, so the combined cap can be hit when no
     * single placement is at its cap. For example, shows of 10+10+30+5+5 total 60 and reach the
     * limit; clicks reach it at a total of 12.
     */
    fun isLimitReached(): Boolean {
        var sumShowTimes = 0L
        var sumClickTimes = 0L
        for (adType in AdLoadType.values()) {
            val showTime by PreferenceDelegate("key_${adType.name}_show_times", 0)
            sumShowTimes += showTime
            val clickTime by PreferenceDelegate("key_${adType.name}_click_times", 0)
            sumClickTimes += clickTime
        }
        return sumShowTimes >= 60 || sumClickTimes >= 12
    }

    /**
     * Returns true when a load for adType is already in flight, because the name was absent. A
     * false result means this caller now holds the slot and must call releaseLoad.
     */
    fun tryClaimLoad(adType: AdLoadType): Boolean {
        return !freeTypes.remove(adType.name)
    }

    /**
     * Fresh means stored less than five minutes (300,000 ms) ago; an ad stored at time t is fresh
     * up to t+299,999.
     */
    fun isCacheFresh(key: AdLoadType): Boolean {
        if (!cache.containsKey(key)) return false
        val cache = cache[key]!!
        return System.currentTimeMillis() - cache.time < 5 * 60_000
    }

    /**
     * Runs the 24-hour reset first so that stale counters do not block ads, then skips when the
     * combined caps, the placement's show cap or its click cap is reached.
     */
    fun shouldSkipAd(adType: AdLoadType): Boolean {

        cleanExpiredCounters();
        if (isLimitReached()) return true;
        if (isShowLimitReached(adType)) return true;
        if (isClickLimitReached(adType)) return true;
        return false;
    }

    fun isClickLimitReached(adType: AdLoadType): Boolean {
        val clickTime by PreferenceDelegate("key_${adType.name}_click_times", 0)
        // For example, Finish with 6 stored clicks meets its cap of 6 and is skipped.
        if (clickTime >= maxClickTimes[adType]!!) return true
        return false
    }

    /**
     * Clears counters only when a first-show time is recorded and more than 24 hours (86,400,000
     * ms) have passed. Setting that time back to 0 lets the next startFirstShowTimer open a new
     * window.
     */
    fun cleanExpiredCounters() {
        var firstShow by PreferenceDelegate("clean_first_show_time", 0L)
        if (firstShow == 0L) return;
        if (System.currentTimeMillis() - firstShow <= 24 * 60 * 60 * 1000) return;
        firstShow = 0L
        AdLoadType.values().forEach {
            PreferenceDelegate.remove("key_${it.name}_show_times")
            PreferenceDelegate.remove("key_${it.name}_click_times")
        }
    }

    fun isShowLimitReached(adType: AdLoadType): Boolean {

        val showTime by PreferenceDelegate("key_${adType.name}_show_times", 0)
        if (showTime >= maxShowTimes[adType]!!) return true
        return false
    }

    fun loadAd(adType: AdLoadType) {
        // True means another load for adType is in flight, so this call does nothing.
        if (tryClaimLoad(adType)) {
            return
        } else {
            // A fresh cache entry is reported as Loaded without starting a loader, and the slot is
            // freed right away because no loader holds it.
            if (isCacheFresh(adType)) {
                val adLoadCallback = AdLoadCallback(adType, AdLoadState.Loaded)
                ServiceLocator.get(EventBus::class.java)
                    .post(AdLoadCallback::class.java.name, adLoadCallback, 0L)
                releaseLoad(adType)
            } else
                AdLoader { adLoadState ->
                    when (adLoadState) {
                        // Loaded and Failed end the load, so both free the slot before posting; a
                        // listener that calls loadAd again is then not turned away as in flight.
                        AdLoadState.Loaded -> {
                            // Only the Loading placement logs here, and the event name depends on
                            // whether NetApplication reports the main screen as shown.
                            if (adType == AdLoadType.Loading) {
                                val handled: Boolean = NetApplication.instance.isMainShown
                                val eventName = if (!handled) "My_Cing_CP_rq_suc" else "My_Hing_CP_rq_suc"
                                Analytics.logEvent(eventName)
                            }
                            releaseLoad(adType)
                            val adLoadCallback = AdLoadCallback(adType, AdLoadState.Loaded)
                            ServiceLocator.get(EventBus::class.java)
                                .post(AdLoadCallback::class.java.name, adLoadCallback, 0L)
                        }

                        AdLoadState.Failed -> {
                            releaseLoad(adType)
                            val adLoadCallback = AdLoadCallback(adType, AdLoadState.Failed)
                            ServiceLocator.get(EventBus::class.java)
                                .post(AdLoadCallback::class.java.name, adLoadCallback, 0L)
                        }

                        // A show is counted but not posted; recordShow also starts the 24-hour
                        // window on the first show.
                        AdLoadState.Show -> {
                            recordShow(adType)
                        }

                        AdLoadState.Click -> {
                            recordClick(adType)
                            val adLoadCallback = AdLoadCallback(adType, AdLoadState.Click)
                            ServiceLocator.get(EventBus::class.java)
                                .post(AdLoadCallback::class.java.name, adLoadCallback, 0L)
                        }

                        // Close is only posted; it changes neither the counters nor the load slot.
                        AdLoadState.Close -> {
                            val adLoadCallback = AdLoadCallback(adType, AdLoadState.Close)
                            ServiceLocator.get(EventBus::class.java)
                                .post(AdLoadCallback::class.java.name, adLoadCallback, 0L)
                        }


                    }
                }.load(adType)
        }
    }

    fun releaseLoad(adType: AdLoadType) {
        freeTypes.add(adType.name)
    }

    /**
     * Reads the stored count, adds one and writes it back; for example, 9 stored shows become 10,
     * which reaches the Loading and Main caps.
     */
    fun recordShow(adType: AdLoadType) {
        var showTime by PreferenceDelegate("key_${adType.name}_show_times", 0)
        showTime = showTime + 1
        startFirstShowTimer()
    }

    fun recordClick(adType: AdLoadType) {
        var clickTime by PreferenceDelegate("key_${adType.name}_click_times", 0)
        clickTime = clickTime + 1
    }

    /**
     * Sets the window start only when none is recorded, so later shows do not push the reset back.
     */
    fun startFirstShowTimer() {
        var firstShow by PreferenceDelegate("clean_first_show_time", 0L)
        if (firstShow == 0L) firstShow = System.currentTimeMillis()
    }
}
