/*
 * Turns a load request for a slot into one ad from the SDK and reports progress through the
 * listener callback. load returns Failed early when AdManager says to skip the slot or the config
 * has no unit ids for it. Otherwise it picks the loader from the slot's format. Each loader calls
 * itself with the next index when a unit id fails, so ids are tried one at a time in list order.
 * On success the ad is handed to AdManager.cacheAd before Loaded is reported, and later clicks,
 * shows and closes arrive through the same listener.
 */
package ads

import android.os.Bundle
import analytics.Analytics
import app.config.RemoteConfigManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zenmerel.speedtest.NetApplication

/**
 * Loads the ad for a slot, trying the configured ad unit ids in order
 * until one loads or all of them have failed.
 */
class AdLoader(val listener: (state: AdLoadState) -> Unit) {

    /**
     * Each early return reports Failed synchronously, before any SDK request is made.
     */
    fun load(adLoadType: AdLoadType) {
        if (AdManager.shouldSkipAd(adLoadType)) {
            listener.invoke(AdLoadState.Failed)
            return
        }
        val adIds = RemoteConfigManager.adUnitIds[adLoadType]
        if (adIds.isNullOrEmpty()) {
            listener.invoke(AdLoadState.Failed)
            return
        }
        if (adLoadType == AdLoadType.Loading) {
            if (!NetApplication.instance.isMainShown) {
                Analytics.logEvent("My_Cing_CP_rq")
            } else {
                Analytics.logEvent("My_Hing_CP_rq")
            }
        }
        // The double-bang throws if AdManager.getAdKinds has no format for this slot, even when
        // unit ids were found.
        when (AdManager.getAdKinds()[adLoadType]!!) {
            AdFormat.Interstitial -> loadInterstitial(adLoadType, adIds)
            AdFormat.Native -> loadNative(adLoadType, adIds)
            AdFormat.Banner -> loadBanner(adLoadType, adIds)
        }
    }

    /**
     * index defaults to 0, so callers start from the first id. With ids [a, b], a failure on a
     * calls this again with index 1. A failure on b gives next = 2, which is not below size 2, so
     * Failed is reported.
     */
    private fun loadBanner(adLoadType: AdLoadType, adIds: List<String>, index: Int = 0) {
        val adId = adIds[index]
        // A fresh AdView is built for each attempt on the application context, so a failed view is
        // dropped and the retry gets its own.
        val adView = AdView(NetApplication.instance)
        adView.pause()
        val adRequest = AdRequest.Builder().build()
        adView.adUnitId = adId
        adView.setAdSize(AdSize.SMART_BANNER)
        adView.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                listener.invoke(AdLoadState.Click)
            }

            override fun onAdClosed() {
                listener.invoke(AdLoadState.Close)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                val next = index + 1
                if (adIds.size > next) {
                    loadBanner(adLoadType, adIds, next)
                } else {
                    listener.invoke(AdLoadState.Failed)
                }
            }

            override fun onAdLoaded() {
                // The view is cached before Loaded is sent, so the cache already holds it when the
                // listener sees Loaded.
                AdManager.cacheAd(adLoadType = adLoadType, adView)
                listener.invoke(AdLoadState.Loaded)
            }

            override fun onAdImpression() {}
            override fun onAdOpened() {}

        })
        adView.loadAd(adRequest)
    }

    private fun loadInterstitial(adLoadType: AdLoadType, adIds: List<String>, index: Int = 0) {
        val adId = adIds[index]
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            NetApplication.instance,
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    val next = index + 1
                    if (adIds.size > next) {
                        loadInterstitial(adLoadType, adIds, next)
                    } else {
                        listener.invoke(AdLoadState.Failed)
                    }
                    // Failure is logged for every unit id that fails, not only the last one, with
                    // the SDK error code stored under the slot name. The event name depends on
                    // whether the main screen has been shown.
                    if (adLoadType == AdLoadType.Loading) {
                        val params = Bundle()
                        params.putInt(adLoadType.name, loadAdError.code)
                        if (!NetApplication.instance.isMainShown) {
                            Analytics.logEvent(
                                "My_Cing_CP_rq_fail",
                                params
                            )
                        } else {
                            Analytics.logEvent(
                                "My_Hing_CP_rq_fail",
                                params
                            )
                        }
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The callback is attached before caching, so showing the cached ad later
                    // still routes Show, Click and Close to this listener.
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            listener.invoke(AdLoadState.Click)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            listener.invoke(AdLoadState.Close)
                        }

                        // A failed show is reported as Close, so the listener takes the same path
                        // as for a dismissed ad.
                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            listener.invoke(AdLoadState.Close)
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            listener.invoke(AdLoadState.Show)
                        }
                    }
                    AdManager.cacheAd(adLoadType = adLoadType, interstitialAd)
                    listener.invoke(AdLoadState.Loaded)
                }
            })
    }

    /**
     * Uses the same retry by index as loadBanner, with a new builder for each attempt; Loaded
     * comes from forNativeAd rather than from the ad listener.
     */
    private fun loadNative(adLoadType: AdLoadType, adIds: ArrayList<String>, index: Int = 0) {
        val adId = adIds[index]
        val adLoader = com.google.android.gms.ads.AdLoader.Builder(NetApplication.instance, adId)
            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(1).setRequestMultipleImages(false).build())
            .forNativeAd { nativeAd: NativeAd ->
                // Called when the native ad has loaded successfully
                AdManager.cacheAd(adLoadType, nativeAd)
                listener.invoke(AdLoadState.Loaded)
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener.invoke(AdLoadState.Click)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    val next = index + 1
                    if (adIds.size > next) {
                        loadNative(adLoadType, adIds, next)
                    } else {
                        listener.invoke(AdLoadState.Failed)
                    }
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
