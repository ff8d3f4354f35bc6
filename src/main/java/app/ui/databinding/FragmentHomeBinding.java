/*
 * Declares the home fragment's public view handles and its HomeViewModel slot, and inflates the
 * fragment_home layout. Unlike the activity bindings, inflate takes a parent and an attachToRoot
 * flag, as a fragment's onCreateView receives, so layout params are resolved against the
 * container; fragments normally pass false and let the fragment manager attach the view.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

import model.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final ImageView ivWifiList;
    public final FrameLayout layoutAd;
    public final LinearLayout layoutSpeed;
    public final LinearLayout layoutTest;
    public final LinearLayout layoutVpn;
    public final ImageView ivMore;

    protected HomeViewModel mViewModel;

    /**
     * Of the thirteen views passed in, only six are kept as fields; the rest exist only to match
     * the subclass's constructor call.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMainIcon, ImageView ivMore, ImageView ivWifiList, LinearLayout layoutAction,
            FrameLayout layoutAd, LinearLayout layoutDelay, LinearLayout layoutDown,
            LinearLayout layoutSpeed, LinearLayout layoutTest, LinearLayout layoutUp,
            LinearLayout layoutVpn, LinearLayout layoutWifi, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.ivWifiList = ivWifiList;
        this.layoutAd = layoutAd;
        this.layoutSpeed = layoutSpeed;
        this.layoutTest = layoutTest;
        this.layoutVpn = layoutVpn;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(HomeViewModel viewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
}
