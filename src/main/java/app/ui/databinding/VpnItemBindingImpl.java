/*
 * Fills one VPN list row from a NetworkItem: the country name becomes the title text, and the
 * country code is handed to setCountryFlag for the icon. setItem stores the item and sets flag
 * 0x1, invalidateAll sets 0x2, and executeBindings reads both values again whenever either flag is
 * set. The item is not observed, so a change to its fields shows only after setItem or
 * invalidateAll is called again.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VpnItemBindingImpl extends VpnItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed: the root in slot 0, the icon in slot 1 and the title in slot 2 are
        // all found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final ImageView ivIcon;
    @NonNull
    private final TextView tvTitle;

    public VpnItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover the root, the icon and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VpnItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item unless setItem is called before it, which leaves
        // the title null and passes null to setCountryFlag.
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
    public void setItem(@Nullable model.NetworkItem Item) {
        this.item = Item;
        synchronized(this) {
            // The bit is set on every call, even when the same item is passed again, so the row is
            // always rewritten on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set during the pass for the next
            // pass.
            mDirtyFlags = 0;
        }
            model.NetworkItem item = this.item;
        java.lang.String itemTitle = null;
        java.lang.String itemIcon = null;

        // Mask 0x3 covers both the item bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getCountryName();
                    // read item.icon
                    itemIcon = item.getCountryCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The country code goes to the icon adapter and the country name to the title; both
            // are null when the item is null.
            app.wifi.ui.ImageBindingsKt.setCountryFlag(this.ivIcon, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
