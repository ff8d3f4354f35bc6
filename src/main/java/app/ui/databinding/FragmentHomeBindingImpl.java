/*
 * Keeps the home screen's speed readouts and two status icons in step with a HomeViewModel. Two
 * things are observed through slots: the SpeedInfo object in slot 0, whose four strings fill the
 * up, down, delay and location text views, and the wifi-state ObservableBoolean in slot 1, which
 * drives the left and right icons. Each change sets its own bit in mDirtyFlags, and
 * executeBindings uses masks so a speed-info change redraws only the texts and a wifi-state change
 * only the icons, while a new view model or invalidate-all redraws both.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.zenmerel.speedtest.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.wifi.ui.ImageBindingsKt;
import model.HomeViewModel;
import model.SpeedInfo;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.iv_more, 8);
        sViewsWithIds.put(R.id.iv_wifi_list, 9);
        sViewsWithIds.put(R.id.iv_main_icon, 10);
        sViewsWithIds.put(R.id.layout_wifi, 11);
        sViewsWithIds.put(R.id.layout_up, 12);
        sViewsWithIds.put(R.id.layout_down, 13);
        sViewsWithIds.put(R.id.layout_delay, 14);
        sViewsWithIds.put(R.id.layout_ad, 15);
        sViewsWithIds.put(R.id.layout_action, 16);
        sViewsWithIds.put(R.id.layout_test, 17);
        sViewsWithIds.put(R.id.layout_speed, 18);
        sViewsWithIds.put(R.id.layout_vpn, 19);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView ivLeftIcon;
    private final ImageView ivRightIcon;
    private final TextView tvUp;
    private final TextView tvDown;
    private final TextView tvDelay;
    private final TextView tvLocation;

    // Bits: 1 speed info, 2 wifi state, 4 view model, 8 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: 0 is the root, 1 to 6 the tagged icons and texts, and 7 to 19 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for SpeedInfo and 1 for the wifi state.
        super(bindingComponent, root, 2, (ImageView) bindings[10],
                (ImageView) bindings[8], (ImageView) bindings[9], (LinearLayout) bindings[16],
                (FrameLayout) bindings[15], (LinearLayout) bindings[14], (LinearLayout) bindings[13],
                (LinearLayout) bindings[18], (LinearLayout) bindings[17], (LinearLayout) bindings[12],
                (LinearLayout) bindings[19], (LinearLayout) bindings[11], (TextView) bindings[7]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.ivLeftIcon = (ImageView) bindings[1];
        this.ivLeftIcon.setTag(null);

        this.ivRightIcon = (ImageView) bindings[2];
        this.ivRightIcon.setTag(null);

        this.tvUp = (TextView) bindings[3];
        this.tvUp.setTag(null);

        this.tvDown = (TextView) bindings[4];
        this.tvDown.setTag(null);

        this.tvDelay = (TextView) bindings[5];
        this.tvDelay.setTag(null);

        this.tvLocation = (TextView) bindings[6];
        this.tvLocation.setTag(null);

        View rootView = root;
        setRootTag(rootView);

        // Bit 8 passes both masks, so the first pass writes every bound view once.
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onChangeItem(SpeedInfo object, int idRes) {
        // Field id 0 is the whole-object notification; SpeedInfo callbacks with any other id are
        // ignored, so bit 1 is set only when the object as a whole reports a change.
        if (idRes == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState(ObservableBoolean observable, int idRes) {
        if (idRes == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot index given to updateRegistration decides which handler gets the callback and
        // which cast applies.
        switch (localFieldId) {
            case 0:
                return onChangeItem((SpeedInfo) object, fieldId);
            case 1:
                return onChangeState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both masks, so a new model refreshes both the text views and the icons.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 8L;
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

        String speedInfoDownText = null;
        String speedInfoLocationText = null;
        String speedInfoUpText = null;
        String speedInfoDelayText = null;
        SpeedInfo speedInfo = null;
        ObservableBoolean viewModelWifiState = null;

        boolean viewModelWifiStateGet = false;

        HomeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 1|4|8: speed info, view model or invalidate all. If only the wifi state
            // changed, flags are 2, 2 & 0xd is 0, and SpeedInfo is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    speedInfo = viewModel.getSpeedInfo();
                }
                // Registering slot 0 moves the listener to the current SpeedInfo, so later changes
                // to it come back through onChangeItem.
                updateRegistration(0, speedInfo);

                if (speedInfo != null) {
                    speedInfoDownText = speedInfo.getDownText();
                    speedInfoLocationText = speedInfo.getLocationText();
                    speedInfoUpText = speedInfo.getUpText();
                    speedInfoDelayText = speedInfo.getDelayText();
                }
            }

            // 0xe is 2|4|8; with flags 1 from a speed-info change, 1 & 0xe is 0 and the wifi icons
            // are left as they are.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelWifiState = viewModel.getWifiState();
                }
                updateRegistration(1, viewModelWifiState);

                if (viewModelWifiState != null) {
                    viewModelWifiStateGet = viewModelWifiState.get();
                }
            }
        }

        // The same mask gates the writes, so the local is used only when the block above filled
        // it; a null model or state gives false.
        if ((dirtyFlags & 0xeL) != 0) {
            ImageBindingsKt.setLinkUp(this.ivLeftIcon, viewModelWifiStateGet);
            ImageBindingsKt.setWifi(this.ivRightIcon, viewModelWifiStateGet);
        }

        // A null model or SpeedInfo leaves all four strings null, which clears the four text
        // views.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvUp, speedInfoUpText);
            TextViewBindingAdapter.setText(this.tvDown, speedInfoDownText);
            TextViewBindingAdapter.setText(this.tvDelay, speedInfoDelayText);
            TextViewBindingAdapter.setText(this.tvLocation, speedInfoLocationText);
        }
    }

}
