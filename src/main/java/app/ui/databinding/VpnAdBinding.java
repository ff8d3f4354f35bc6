/*
 * Abstract holder for the layout_vpn_ad native ad layout. It exposes the call-to-action button,
 * headline, icon, MediaView, body, NativeAdView and a plain adRoot view as public fields, and it
 * keeps the NativeAd to be shown. The ad is given through the abstract setNativeAd, which a
 * concrete subclass implements, and is read back with getNativeAd. The inflate helpers create the
 * layout without a parent through ViewDataBinding.inflateInternal.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class VpnAdBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnCta;
    @NonNull
    public final TextView tvHeadline;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final TextView tvBody;
    @NonNull
    public final NativeAdView adView;
    /**
     * adRoot is typed as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View adRoot;
    /**
     * Null until setNativeAd runs; getNativeAd returns this reference as it is.
     */
    protected com.google.android.gms.ads.nativead.NativeAd nativeAd;

    /**
     * Every view parameter is stored, in the order the subclass passes them.
     */
    protected VpnAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCta, TextView tvHeadline, ImageView ivIcon, MediaView mediaView, TextView tvBody, NativeAdView adView, View adRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCta = btnCta;
        this.tvHeadline = tvHeadline;
        this.ivIcon = ivIcon;
        this.mediaView = mediaView;
        this.tvBody = tvBody;
        this.adView = adView;
        this.adRoot = adRoot;
    }
    public abstract void setNativeAd(@Nullable com.google.android.gms.ads.nativead.NativeAd nativeAd);

    @Nullable
    public com.google.android.gms.ads.nativead.NativeAd getNativeAd() {
        return nativeAd;
    }

    @NonNull
    public static VpnAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VpnAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag leave placing the root view to the caller.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.layout_vpn_ad, null, false, component);
    }

}
