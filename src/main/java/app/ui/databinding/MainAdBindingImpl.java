package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root itself is the ad view in slot 0, so there is no separate layoutRoot field.
 */
public class MainAdBindingImpl extends MainAdBinding  {

    @Nullable
    private static final i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MainAdBindingImpl(@NonNull androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // Five slots: 0 is the ad view, 1 the icon, 2 the body, 3 the headline and 4 the CTA. None
        // is looked up by id.
        this(bindingComponent, root, ViewDataBinding.F(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainAdBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order (4, 3, 1, 2, 0), not in slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            );
        this.btnCta.setTag(null);
        this.tvHeadline.setTag(null);
        this.ivIcon.setTag(null);
        this.tvBody.setTag(null);
        this.adView.setTag(null);
        L(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is full refresh; bit 0 is nativeAd.
                mDirtyFlags = 0x2L;
        }
        K();
    }

    @Override
    public boolean B() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean G(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setNativeAd(@Nullable com.google.android.gms.ads.nativead.a_2 NativeAd) {
        this.nativeAd = NativeAd;
        synchronized(this) {
            // OR keeps a pending full refresh instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        d(1);
        super.K();
    }

    @Override
    protected void v() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a new ad set during the update triggers another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.google.android.gms.ads.nativead.a_2 nativeAd = this.nativeAd;
        java.lang.String nativeAdBody = null;
        java.lang.String nativeAdHeadline = null;
        java.lang.String nativeAdCallToAction = null;
        com.google.android.gms.ads.nativead.a_2.b_2 nativeAdIcon = null;
        android.graphics.drawable.Drawable nativeAdIconDrawable = null;

        // Mask 0x3 covers both the ad bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ad, body, headline, CTA and icon all stay null.
                if (nativeAd != null) {
                    // read nativeAd.c
                    nativeAdBody = nativeAd.c();
                    // read nativeAd.a
                    nativeAdHeadline = nativeAd.a();
                    // read nativeAd.b
                    nativeAdCallToAction = nativeAd.b();
                    // read nativeAd.d
                    nativeAdIcon = nativeAd.d();
                }
                // read nativeAd.d.a
                nativeAdIconDrawable = nativeAdIcon != null ? nativeAdIcon.a() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null values are still pushed, so views cleared by a null ad show nothing.
            d0.b_2.b(this.btnCta, nativeAdCallToAction);
            d0.b_2.b(this.tvHeadline, nativeAdHeadline);
            d0.a_2.a(this.ivIcon, nativeAdIconDrawable);
            d0.b_2.b(this.tvBody, nativeAdBody);
        }
    }
    /* flag mapping
        flag 0 (0x1L): nativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
