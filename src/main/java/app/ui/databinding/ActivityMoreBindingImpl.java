/*
 * Concrete binding for activity_more that maps seven views by id and binds no expressions, so its
 * dirty-flag cycle only tracks whether the first pass has run. markDirty sets the single bit and
 * requests a rebind; executeBindings just clears it, after which hasPendingBindings reports false.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

public class ActivityMoreBindingImpl extends ActivityMoreBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.layout_rate, 3);
        sViewsWithIds.put(R.id.layout_support, 4);
        sViewsWithIds.put(R.id.layout_share, 5);
        sViewsWithIds.put(R.id.layout_privacy, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    private final ConstraintLayout rootLayout;
    // Bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7 as listed in sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved because nothing is observed.
        super(bindingComponent, root, 0, (ImageView) bindings[7],
                (ImageView) bindings[1], (LinearLayout) bindings[6],
                (LinearLayout) bindings[3], (LinearLayout) bindings[5],
                (LinearLayout) bindings[4], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding marker tag left on the root layout.
        rootLayout.setTag(null);

        setRootTag(root);

        // Even with nothing to bind this schedules one pass so the binding reaches its settled,
        // non-pending state.
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only clear the dirty flags
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every callback is reported as unhandled.
        return false;
    }
}
