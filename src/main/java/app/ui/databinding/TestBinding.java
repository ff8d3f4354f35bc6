/*
 * Base binding for the activity_test layout. It exposes six of the views passed to its constructor
 * as public fields and holds the SpeedTestViewModel that a subclass binds through setViewModel.
 * The static inflate methods create the layout's root without a parent and return the binding for
 * it.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

import viewmodel.SpeedTestViewModel;

public abstract class TestBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton retestButton;
    public final android.widget.ImageView backIcon;
    public final android.widget.FrameLayout adLayout;
    public final android.widget.LinearLayout speedLayout;
    public final android.widget.LinearLayout vpnLayout;
    public final android.widget.TextView statusText;

    /**
     * Set by the subclass in setViewModel and returned by getViewModel; it stays null until a view
     * model is set.
     */
    protected SpeedTestViewModel mViewModel;

    /**
     * Of the fifteen views passed in, only six are kept: speedLayout takes the layoutSpeed
     * argument and vpnLayout takes layoutVpn, while the others are reached only through the root.
     */
    protected TestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton retestButton, android.widget.ImageView backIcon,
        android.widget.ImageView ivTest, android.widget.FrameLayout adLayout,
        android.widget.LinearLayout layoutBack, androidx.constraintlayout.widget.ConstraintLayout layoutData,
        androidx.constraintlayout.widget.ConstraintLayout layoutGame, androidx.constraintlayout.widget.ConstraintLayout layoutMessage,
        android.widget.LinearLayout layoutSpeed, androidx.constraintlayout.widget.ConstraintLayout layoutVideo,
        android.widget.LinearLayout layoutVpn, android.widget.LinearLayout layoutWifi,
        android.widget.TextView tvDown, android.widget.TextView tvUp, android.widget.TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retestButton = retestButton;
        this.backIcon = backIcon;
        this.adLayout = adLayout;
        this.speedLayout = layoutSpeed;
        this.vpnLayout = layoutVpn;
        this.statusText = statusText;
    }
    /**
     * An implementation stores the view model in mViewModel and schedules a pass that reads its
     * observables.
     */
    public abstract void setViewModel(SpeedTestViewModel viewModel);

    public SpeedTestViewModel getViewModel() {
        return mViewModel;
    }

    public static TestBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TestBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and with attachToParent false, so the caller must attach the
        // returned root.
        return ViewDataBinding.<TestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
    }

}
