/*
 * Declares the typed view handles and view-model slot for the activity_main layout, and inflates
 * that layout into a binding. The static inflate methods pass the layout resource to
 * ViewDataBinding.inflateInternal with no parent and attachToRoot false, so the returned root is
 * detached and the caller must attach it, for example through setContentView. Subclasses keep the
 * HomeViewModel in mViewModel and react to it.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

import model.HomeViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final ConstraintLayout constraintRoot;
    public final RelativeLayout layoutHome;
    public final RelativeLayout layoutVpn;
    public final FrameLayout navHostFragment;

    protected HomeViewModel mViewModel;

    /**
     * The view arguments arrive already found in the inflated tree by the subclass;
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintRoot, RelativeLayout layoutHome,
                                  RelativeLayout layoutVpn,FrameLayout navHostFragment, LinearLayout navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.layoutHome = layoutHome;
        this.layoutVpn = layoutVpn;
        this.navHostFragment = navHostFragment;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater,
                                              Object bindingComponent) {
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false,
                bindingComponent);
    }
}
