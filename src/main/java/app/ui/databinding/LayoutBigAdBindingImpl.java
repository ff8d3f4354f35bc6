/*
 * Copies a NativeAd's call to action, headline, icon drawable, body and media content into the ad
 * layout's views. The ad is a plain variable, not an observable, so the only triggers are
 * setNativeAd and markDirty; each sets a bit and asks for a rebind, and executeBindings reads
 * every value from the current ad and writes all five views. A later change inside the same
 * NativeAd object is not picked up until setNativeAd or markDirty runs again.
 */
package app.ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.wifi.ui.ImageBindingsKt;

public class LayoutBigAdBindingImpl extends LayoutBigAdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped: all six views are tagged for binding, so mapBindings finds them by tag
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Bits: 1 native ad, 2 invalidate all
    private long mDirtyFlags = -1L;

    public LayoutBigAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutBigAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved since nothing here is observed; slot 0 is the
        // NativeAdView root.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[5],
                (TextView) bindings[3], (ImageView) bindings[1], (MediaView) bindings[4],
                (TextView) bindings[2], (NativeAdView) bindings[0]);
        // Clearing each tag removes the binding marker now that the views are held as fields.
        this.ctaButton.setTag(null);
        this.tvHeadline.setTag(null);
        this.ivIcon.setTag(null);
        this.mediaView.setTag(null);
        this.tvBody.setTag(null);

        this.nativeAdView.setTag(null);

        View rootView = root;
        setRootTag(rootView);

        // Bit 2 lies within the 0x3 mask, so the first pass writes the views even before an ad is
        // set, using null values.
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every callback is reported as unhandled.
        return false;
    }

    @Override
    public void setNativeAd(NativeAd nativeAd) {
        this.mNativeAd = nativeAd;
        synchronized (this) {
            // Bit 1 also lies within 0x3; no earlier values are compared, so each set rewrites all
            // five views.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String nativeAdCallToAction = null;
        String nativeAdHeadline = null;
        Drawable nativeAdIconDrawable = null;
        MediaContent nativeAdMediaContent = null;
        String nativeAdBody = null;
        NativeAd.Image nativeAdIcon = null;
        NativeAd nativeAd = mNativeAd;

        if ((dirtyFlags & 0x3L) != 0) {
            if (nativeAd != null) {
                nativeAdCallToAction = nativeAd.getCallToAction();
                nativeAdHeadline = nativeAd.getHeadline();
                nativeAdIcon = nativeAd.getIcon();
                nativeAdBody = nativeAd.getBody();
                nativeAdMediaContent = nativeAd.getMediaContent();
            }

            // The drawable is read only when the ad has an icon; an ad without one clears the icon
            // view.
            if (nativeAdIcon != null) {
                nativeAdIconDrawable = nativeAdIcon.getDrawable();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.ctaButton, nativeAdCallToAction);
            TextViewBindingAdapter.setText(this.tvHeadline, nativeAdHeadline);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, nativeAdIconDrawable);
            // The media content goes to a helper in ImageBindingsKt; null is passed when no ad is
            // set.
            ImageBindingsKt.setMediaContent(mediaView, nativeAdMediaContent);
            TextViewBindingAdapter.setText(this.tvBody, nativeAdBody);

        }
    }
}
