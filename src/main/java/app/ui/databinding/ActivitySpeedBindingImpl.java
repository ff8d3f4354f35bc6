/*
 * Binds a SpeedViewModel's info to three text views of the speed layout. setViewModel stores the
 * model and sets flag 0x2, a change notification from the info object sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. Any of these schedules executeBindings, which reads
 * the model's info, re-registers the listener on it and writes its caption, subtitle and value.
 * The dirty flags are the state shared between callers and the binding pass, and they are used
 * only under the lock on this.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ActivitySpeedBindingImpl extends ActivitySpeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve views are found by id into slots 4 to 15; slots 1 to 3 (the bound text views) and
        // slot 0 (the root) come from their binding tags.
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.layout_back, 4);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.iv_back, 5);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.iv_icon, 6);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.layout_data, 7);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.tv_down, 8);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.tv_up, 9);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.iv_up, 10);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.layout_ad, 11);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.layout_vpn, 12);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.iv_vpn, 13);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.tv_vpn_title, 14);
        sViewsWithIds.put(com.zenmerel.speedtest.R.id.tv_vpn_connect, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    private final TextView tvCaption;
    @NonNull
    private final TextView tvSubtitle;
    @NonNull
    private final TextView tvValue;

    public ActivitySpeedBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed object, the info, registered under local
        // field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Slots 3, 2 and 1 receive caption, subtitle and value, and each tag is cleared once the
        // view is in the array.
        this.tvCaption = (android.widget.TextView) bindings[3];
        this.tvCaption.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvValue = (android.widget.TextView) bindings[1];
        this.tvValue.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first pass binds everything even if no model has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits; 0x4 on its own passes the 0x7 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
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

    // marks the info as dirty when any of its properties changes
    private boolean onChangeInfo(speed.SpeedInfo info, int fieldId) {
        // Only fieldId 0 marks the info dirty; a change reported for any other fieldId returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0 is the only registration this binding makes, so any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((speed.SpeedInfo) variable, fieldId);
        }
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(@Nullable speed.SpeedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending info change; for example, flags of 0x1 become 0x3 and one pass
            // handles both.
            mDirtyFlags |= 0x2L;
        }
        // Notifies any property callbacks registered on this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            speed.SpeedViewModel viewModel = this.viewModel;
        java.lang.String viewModelInfoSubtitle = null;
        java.lang.String viewModelInfoCaption = null;
        java.lang.String viewModelInfoValue = null;
        speed.SpeedInfo viewModelInfo = null;

        // Mask 0x7 covers all three flags, so whatever caused the rebind, the info is read again;
        // for example, 0x2 from setViewModel passes the test.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getInfo()
                    viewModelInfo = viewModel.getInfo();
                }
            // This runs even when the info is null, which drops the listener from the previous
            // info. A non-null info gets the listener, so its later notifications reach
            // onFieldChange with localFieldId 0.
            updateRegistration(0, viewModelInfo);


                if (viewModelInfo != null) {
                    // read viewModel.getInfo().subtitle
                    viewModelInfoSubtitle = viewModelInfo.getSubtitle();
                    // read viewModel.getInfo().value
                    viewModelInfoValue = viewModelInfo.getValue();
                    // read viewModel.getInfo().caption
                    viewModelInfoCaption = viewModelInfo.getCaption();
                }
        }
        // With a null model or a null info, all three text views receive null.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaption, viewModelInfoCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelInfoSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, viewModelInfoValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getInfo()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
