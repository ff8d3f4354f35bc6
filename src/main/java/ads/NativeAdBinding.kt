/*
 * Extension functions that attach a loaded native ad to one of three generated view-binding
 * layouts. Each one maps the layout's views onto the native ad view's asset slots and calls
 * setNativeAd last, so the SDK sees the registered views when it fills them. They differ only in
 * which binding they take and whether a media view is registered.
 */
package ads

import app.ui.databinding.LayoutBigAdBinding
import app.ui.databinding.MainAdBinding
import app.ui.databinding.VpnAdBinding
import com.google.android.gms.ads.nativead.NativeAd

fun NativeAd.bindFullLayout(adLayout: LayoutBigAdBinding) {
    adLayout.nativeAdView.iconView = adLayout.ivIcon
    adLayout.nativeAdView.headlineView = adLayout.tvBody
    adLayout.nativeAdView.bodyView = adLayout.tvHeadline
    adLayout.nativeAdView.callToActionView = adLayout.ctaButton
    adLayout.nativeAdView.mediaView = adLayout.mediaView
    adLayout.nativeAdView.setNativeAd(this)
}

fun NativeAd.bindCompactLayout(adLayout: MainAdBinding) {
    adLayout.adView.iconView = adLayout.ivIcon
    adLayout.adView.headlineView = adLayout.tvBody
    adLayout.adView.bodyView = adLayout.tvHeadline
    adLayout.adView.callToActionView = adLayout.btnCta
    adLayout.adView.setNativeAd(this)
}

fun NativeAd.bindMediaLayout(adLayout: VpnAdBinding) {
    adLayout.adView.iconView = adLayout.ivIcon
    adLayout.adView.headlineView = adLayout.tvBody
    adLayout.adView.bodyView = adLayout.tvHeadline
    adLayout.adView.callToActionView = adLayout.btnCta
    adLayout.adView.mediaView = adLayout.mediaView
    adLayout.adView.setNativeAd(this)
}
