/*
 * Copies a Google Mobile Ads NativeAd into the ad layout's views. setNativeAd stores the ad and
 * sets flag 0x1, and invalidateAll sets 0x2. Either one schedules executeBindings, which reads the
 * body, headline, call to action and icon and writes them to the texts, button and image. The ad
 * itself is not observed, so later changes inside it show only after setNativeAd or invalidateAll
 * is called again.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MainAdBindingImpl extends MainAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all five are located through their binding tags into slots 0
        // to 4.
        sViewsWithIds = null;
    }

    public MainAdBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots match indices 0 to 4, with slot 0 holding the NativeAdView root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change notifications, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            );
        // Each view's tag is cleared once the view is in the bindings array.
        this.btnCta.setTag(null);
        this.tvHeadline.setTag(null);
        this.ivIcon.setTag(null);
        this.tvBody.setTag(null);
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test, so the first pass runs even if no ad is set; all
                // four views then receive null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setNativeAd(@Nullable com.google.android.gms.ads.nativead.NativeAd NativeAd) {
        this.nativeAd = NativeAd;
        synchronized(this) {
            // ORing keeps the invalidate bit if it is still pending; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells any property callbacks on this binding that the ad changed, then a pass is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps a setNativeAd call made during the pass
            // for the next pass.
            mDirtyFlags = 0;
        }
            com.google.android.gms.ads.nativead.NativeAd nativeAd = this.nativeAd;
        java.lang.String nativeAdBody = null;
        java.lang.String nativeAdHeadline = null;
        java.lang.String nativeAdCallToAction = null;
        com.google.android.gms.ads.nativead.NativeAd.Image nativeAdIcon = null;
        android.graphics.drawable.Drawable nativeAdIconDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (nativeAd != null) {
                    // read nativeAd.c
                    nativeAdBody = nativeAd.getBody();
                    // read nativeAd.a
                    nativeAdHeadline = nativeAd.getHeadline();
                    // read nativeAd.b
                    nativeAdCallToAction = nativeAd.getCallToAction();
                    // read nativeAd.d
                    nativeAdIcon = nativeAd.getIcon();
                }
                // read nativeAd.d.a
                nativeAdIconDrawable = nativeAdIcon != null ? nativeAdIcon.getDrawable() : null;
        }
        // A missing icon, or an icon with no drawable, gives a null drawable that clears the
        // image; a null ad also gives null for all three texts.
        if ((dirtyFlags & 0x3L) != 0) {

            // AppCompatButton is a TextView, so the same setText adapter fills the call-to-action
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCta, nativeAdCallToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadline, nativeAdHeadline);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, nativeAdIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBody, nativeAdBody);
        }
    }
    /* flag mapping
        flag 0 (0x1L): nativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
