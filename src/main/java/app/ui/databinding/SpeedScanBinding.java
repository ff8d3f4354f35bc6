/*
 * Holds the views of a scan screen that has no bound variables. The constructor maps sixteen
 * slots, hands fifteen child views to the parent type and keeps the root itself. With nothing
 * bound by expression, onFieldChange never reports a change. executeBindings only clears the flag
 * that markAllDirty set, so hasPendingBindings turns false after the first pass.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

public class SpeedScanBinding extends ActivitySpeedScanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each child view is found by its id, and each number is its slot in the array from
        // mapBindings: slot 0 for the root plus these fifteen gives the sixteen slots requested.
        sViewsWithIds.put(R.id.iv_scan, 1);
        sViewsWithIds.put(R.id.layout_list, 2);
        sViewsWithIds.put(R.id.layout_data, 3);
        sViewsWithIds.put(R.id.layout_finish_1, 4);
        sViewsWithIds.put(R.id.tv_finish_1, 5);
        sViewsWithIds.put(R.id.iv_finish_1, 6);
        sViewsWithIds.put(R.id.pb_1, 7);
        sViewsWithIds.put(R.id.layout_finish_2, 8);
        sViewsWithIds.put(R.id.tv_finish_2, 9);
        sViewsWithIds.put(R.id.iv_finish_2, 10);
        sViewsWithIds.put(R.id.pb_2, 11);
        sViewsWithIds.put(R.id.layout_finish_3, 12);
        sViewsWithIds.put(R.id.tv_finish_3, 13);
        sViewsWithIds.put(R.id.iv_finish_3, 14);
        sViewsWithIds.put(R.id.pb_3, 15);
    }

    // View Bindings
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public SpeedScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SpeedScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so slot 6
        // goes first and slot 1 fourth. A view of another class in any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag once it is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a pass, which does nothing but clear it.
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
    public void markAllDirty(){
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No views are written; zeroing the flag under the lock is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
