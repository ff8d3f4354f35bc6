/*
 * Declares the views of the large native ad layout, layout_big_ad, whose root is a NativeAdView,
 * plus a NativeAd variable that subclasses bind into those views. inflate creates the layout
 * without a parent, so the caller adds the returned root to an ad container itself. The public
 * fields let callers reach each ad view directly.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenmerel.speedtest.R;

public abstract class LayoutBigAdBinding extends ViewDataBinding {

    public final AppCompatButton ctaButton;
    public final ImageView ivIcon;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final TextView tvBody;
    public final TextView tvHeadline;

    protected NativeAd mNativeAd;

    /**
     * The parameter order differs from the field order; the subclass passes views by slot index,
     * with the NativeAdView root at slot 0.
     */
    protected LayoutBigAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton ctaButton, TextView tvHeadline,
            ImageView ivIcon, MediaView mediaView, TextView tvBody, NativeAdView nativeAdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaButton = ctaButton;
        this.tvHeadline = tvHeadline;
        this.ivIcon = ivIcon;
        this.mediaView = mediaView;
        this.tvBody = tvBody;
        this.nativeAdView = nativeAdView;
    }

    /**
     * Implementations store the ad and schedule a rebind.
     */
    public abstract void setNativeAd(NativeAd nativeAd);

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    public static LayoutBigAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBigAdBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (LayoutBigAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_big_ad, null, false, bindingComponent);
    }
}
