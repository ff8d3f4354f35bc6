/*
 * Writes one Wi-Fi list row from a WifiListModel: channels go to tvPrimary, the name to
 * tvSecondary, and the int strength goes to setDbm on tvTertiary. setItem records the model with
 * flag 0x1, and invalidateAll sets 0x2. executeBindings reads all three values again when either
 * flag is set. The model is not observed, so field changes inside it appear only after another
 * setItem or invalidateAll.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WifiItemBindingImpl extends WifiItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, the root and the three texts are all found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;

    public WifiItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WifiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 2 is tvPrimary, slot 1 is tvSecondary and slot
        // 3 is tvTertiary. Swapping these would put channels and name in the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvPrimary.setTag(null);
        this.tvSecondary.setTag(null);
        this.tvTertiary.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    public void setItem(@Nullable wifi.list.WifiListModel Item) {
        this.item = Item;
        synchronized(this) {
            // ORing keeps a pending invalidate bit; for example, 0x2 becomes 0x3 and a single pass
            // handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setItem during the pass is
            // not lost.
            mDirtyFlags = 0;
        }
            wifi.list.WifiListModel item = this.item;
        // With a null item, strength stays 0 and setDbm still receives 0.
        int itemStrength = 0;
        java.lang.String itemName = null;
        java.lang.String itemChannels = null;

        // This test and the one below both use mask 0x3, so either flag causes a full reread and
        // rewrite.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.strength
                    itemStrength = item.getStrength();
                    // read item.name
                    itemName = item.getName();
                    // read item.channels
                    itemChannels = item.getChannels();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrimary, itemChannels);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondary, itemName);
            // Unlike the texts, strength is a primitive int, so setDbm is never given null.
            app.wifi.ui.ImageBindingsKt.setDbm(this.tvTertiary, itemStrength);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
