/*
 * Binds a native ad onto the views of an ad layout. The constructor finds seven views and passes
 * them to the parent type, and setNativeAd stores the ad and sets bit 0x1. executeBindings then
 * copies the ad's headline, call to action, icon, body and media content into five of those views.
 * Bit 0x2 comes from markAllDirty and forces the first full pass. Both bits are read and cleared
 * under the object's lock before any view is touched, so an ad set during a pass schedules another
 * pass instead of being lost.
 */
package app.ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zenmerel.speedtest.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.wifi.ui.ImageBindingsKt;
import com.google.android.gms.ads.MediaContent;

public class NativeAdBinding extends VpnAdBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the background view is found by its id, in slot 6. Slot 0 is the root and slots 1
        // to 5 are the expression-bound views, which is why mapBindings is asked for seven slots.
        sViewsWithIds.put(R.id.view_background, 6);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array indexed by slot, and the private constructor reads its views
        // from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 5 goes
        // first and the root in slot 0 goes second to last. A view of another class in a slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views by slot, once they are held
        // in fields.
        this.btnCta.setTag(null);
        this.tvHeadline.setTag(null);
        this.ivIcon.setTag(null);
        this.mediaView.setTag(null);
        this.tvBody.setTag(null);
        this.adView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules a pass, so the views get written even
        // before any ad is set.
        markAllDirty();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    /**
     * The nativeAd field belongs to the parent type. It is written before the bit is set, so the
     * pass that requestRebind schedules reads the new ad. Observers of this binding are told about
     * property id 1.
     */
    @Override
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, so the flags become 0x2 alone, and that bit falls inside the 0x3
     * mask of executeBindings.
     */
    public void markAllDirty(){
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step; a setNativeAd call after this point
        // sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable getters
        NativeAd nativeAd = this.nativeAd;
        // value initializers
        String nativeAdBody = null;
        Drawable nativeAdIconDrawable = null;
        NativeAd.Image nativeAdIcon = null;
        MediaContent nativeAdMediaContent = null;
        String nativeAdCallToAction = null;
        String nativeAdHeadline = null;
        // The mask covers the ad bit and the full-pass bit. For example, after setNativeAd alone
        // the flags are 0x1, 0x1 & 0x3 is 1, and all five views are rewritten.
        long dirtyFlagsOrMask0x3L = dirtyFlags & 0x3L;
        if (dirtyFlagsOrMask0x3L != 0) {
            // With a null ad every local stays null, so the texts, icon and media content are all
            // set to null.
            if (nativeAd != null) {
                nativeAdHeadline = nativeAd.getHeadline();
                nativeAdCallToAction = nativeAd.getCallToAction();
                nativeAdIcon = nativeAd.getIcon();
                nativeAdBody = nativeAd.getBody();
                nativeAdMediaContent = nativeAd.getMediaContent();
            }
            // An ad without an icon leaves the drawable null, so the icon view gets a null
            // drawable.
            if (nativeAdIcon != null) {
                nativeAdIconDrawable = nativeAdIcon.getDrawable();
            }
        }
        // Uses the same mask as the reads above, so views are written only in a pass that also
        // read fresh values.
        if (dirtyFlagsOrMask0x3L != 0) {
            TextViewBindingAdapter.setText(this.btnCta, nativeAdCallToAction);
            TextViewBindingAdapter.setText(this.tvHeadline, nativeAdHeadline);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, nativeAdIconDrawable);
            ImageBindingsKt.setMediaContent(this.mediaView, nativeAdMediaContent);
            TextViewBindingAdapter.setText(this.tvBody, nativeAdBody);
        }
    }
}
