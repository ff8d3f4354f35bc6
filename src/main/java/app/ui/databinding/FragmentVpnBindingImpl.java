/*
 * Shows the VPN item held by a VpnViewModel: its icon resource goes to one image view and its name
 * to a text view. The VpnItem is observed in slot 0, and any of the three dirty bits (item change,
 * new view model, invalidate all) makes executeBindings re-read the item from the model,
 * re-register on it and rewrite both views. Flags are read and zeroed under the object lock, so
 * changes made during a pass set bits for the next one.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenmerel.speedtest.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.wifi.ui.ImageBindingsKt;
import model.VpnItem;
import model.VpnViewModel;

public class FragmentVpnBindingImpl extends FragmentVpnBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_vpn_background, 3);
        sViewsWithIds.put(R.id.iv_vpn_icon, 4);
        sViewsWithIds.put(R.id.iv_vpn_loading, 5);
        sViewsWithIds.put(R.id.layout_list, 6);
        sViewsWithIds.put(R.id.btn_switch, 7);
        sViewsWithIds.put(R.id.layout_ad, 8);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView ivVpnStatus;
    private final TextView tvVpnName;

    // Bits: 1 vpn item, 2 view model, 4 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentVpnBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 and 2 the tagged status icon and name text, and 3 to 8 the
        // id-mapped views.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentVpnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] is the btn_switch view and becomes the parent class's public ivVpnStatus;
        // one observable slot is reserved for the VpnItem.
        super(bindingComponent, root, 1, (ImageView) bindings[7],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5],
                (FrameLayout) bindings[8], (LinearLayout) bindings[6]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // This private field shadows the parent's ivVpnStatus, so inside this class the name
        // refers to bindings[1], the view that receives the icon.
        this.ivVpnStatus = (ImageView) bindings[1];
        this.ivVpnStatus.setTag(null);

        this.tvVpnName = (TextView) bindings[2];
        this.tvVpnName.setTag(null);

        View rootView = root;
        setRootTag(rootView);

        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onChangeItem(VpnItem object, int idRes) {
        // Only the whole-object notification, field id 0, marks the item dirty.
        if (idRes == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((VpnItem) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(VpnViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls inside the 0x7 mask, so the next pass fetches the item from the new
            // model.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 4L;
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

        String vpnItemName = null;
        // With no model or item the icon resource stays 0 and the name null.
        int vpnItemIconRes = 0;
        VpnItem vpnItem = null;

        VpnViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                vpnItem = viewModel.getVpnItem();
            }
            // Passing a null item removes the listener from any previous VpnItem.
            updateRegistration(0, vpnItem);

            if (vpnItem != null) {
                vpnItemName = vpnItem.getName();
                vpnItemIconRes = vpnItem.getIconRes();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindingsKt.setIconResource(this.ivVpnStatus, vpnItemIconRes);
            TextViewBindingAdapter.setText(this.tvVpnName, vpnItemName);
        }
    }
}
