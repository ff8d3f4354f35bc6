/*
 * Abstract holder for the native ad layout layout_main_ad. It exposes the call-to-action button,
 * headline, icon, body and NativeAdView as public fields. It also keeps the NativeAd whose texts
 * and icon MainAdBindingImpl copies into those views. The ad is set through the abstract
 * setNativeAd and read back with getNativeAd, and the inflate helpers create the layout without a
 * parent.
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

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class MainAdBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnCta;
    @NonNull
    public final TextView tvHeadline;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvBody;
    @NonNull
    public final NativeAdView adView;
    /**
     * Null until setNativeAd is called; a null ad clears the bound texts and the icon on the next
     * pass.
     */
    protected com.google.android.gms.ads.nativead.NativeAd nativeAd;

    protected MainAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCta, TextView tvHeadline, ImageView ivIcon, TextView tvBody, NativeAdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCta = btnCta;
        this.tvHeadline = tvHeadline;
        this.ivIcon = ivIcon;
        this.tvBody = tvBody;
        this.adView = adView;
    }
    public abstract void setNativeAd(@Nullable com.google.android.gms.ads.nativead.NativeAd nativeAd);

    @Nullable
    public com.google.android.gms.ads.nativead.NativeAd getNativeAd() {
        return nativeAd;
    }

    @NonNull
    public static MainAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller places the returned root view.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.layout_main_ad, null, false, component);
    }

}
