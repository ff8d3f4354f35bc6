/*
 * Binds the main activity's two navigation icons to the view model's tab-state flag. Changes
 * arrive through setViewModel, markDirty or a change on the observed ObservableBoolean; each sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits
 * under the object lock, re-registers the current tab-state observable and pushes its value to
 * both icons, and any of the three bits triggers that full update.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.zenmerel.speedtest.R;

import app.wifi.ui.ImageBindingsKt;
import model.HomeViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 3);
        sViewsWithIds.put(R.id.layout_home, 4);
        sViewsWithIds.put(R.id.layout_vpn, 5);
        sViewsWithIds.put(R.id.nav_host_fragment_activity_main, 6);
    }

    private final ImageView ivNavHome;
    private final ImageView ivNavVpn;


    // Bits: 1 tab state, 2 view model, 4 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into 7 slots: 0 is the root, 1 and 2 are the tagged
        // icons, and 3 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up reserves one observable slot, index 0, used for the tab state.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0],
                (RelativeLayout) bindings[4], (RelativeLayout) bindings[5],
                (FrameLayout) bindings[6], (LinearLayout) bindings[3]);

        this.constraintRoot.setTag(null);

        this.ivNavHome = (ImageView) bindings[1];
        this.ivNavHome.setTag(null);

        this.ivNavVpn = (ImageView) bindings[2];
        this.ivNavVpn.setTag(null);

        View rootView = root;
        setRootTag(rootView);

        // Sets the invalidate-all bit so the first executeBindings writes both icons even without
        // a view model.
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onChangeState(ObservableBoolean observable, int idRes) {
        // Only the whole-object notification, field id 0, marks the tab state dirty; other field
        // ids are reported as unhandled.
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
                return onChangeState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the tab state from the new view model, even when it
            // is null.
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
            // Copying and zeroing under the lock means a change arriving during this pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0L;
        }

        ObservableBoolean viewModelTabState = null;
        HomeViewModel viewModel = mViewModel;

        boolean viewModelTabStateGet = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelTabState = viewModel.getTabState();
            }
            // Re-registering each pass moves the listener to the current model's observable, or
            // drops it when that is null.
            updateRegistration(0, viewModelTabState);

            if (viewModelTabState != null) {
                viewModelTabStateGet = viewModelTabState.get();
            }
        }
        // With no view model or tab state both icons get false.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindingsKt.setClickHome(this.ivNavHome, viewModelTabStateGet);
            ImageBindingsKt.setVpn(this.ivNavVpn, viewModelTabStateGet);
        }
    }
}
