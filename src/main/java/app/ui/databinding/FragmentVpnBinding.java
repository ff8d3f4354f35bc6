/*
 * Declares the VPN fragment's public view handles and its VpnViewModel slot, and inflates
 * fragment_vpn with a caller-supplied parent and attachToRoot flag. The subclass supplies the
 * views already found in the layout; the constructor stores them, and setViewModel leaves storing
 * the model and scheduling a rebind to the subclass.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

import model.VpnViewModel;

public abstract class FragmentVpnBinding extends ViewDataBinding {

    public final ImageView ivVpnStatus;
    public final FrameLayout layoutAd;
    public final LinearLayout layoutList;
    public final ImageView ivVpnLoading;
    public final ImageView ivVpnBackground;
    public final ImageView ivVpnIcon;

    protected VpnViewModel mViewModel;

    protected FragmentVpnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnSwitch, ImageView ivVpnBackground, ImageView ivVpnIcon,
            ImageView ivVpnLoading, FrameLayout layoutAd, LinearLayout layoutList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVpnBackground = ivVpnBackground;
        this.ivVpnIcon = ivVpnIcon;
        this.ivVpnLoading = ivVpnLoading;
        // The public ivVpnStatus field holds the view passed as btnSwitch, which the subclass
        // takes from the btn_switch id.
        this.ivVpnStatus = btnSwitch;
        this.layoutAd = layoutAd;
        this.layoutList = layoutList;
    }

    public abstract void setViewModel(VpnViewModel viewModel);

    public VpnViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentVpnBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload taking an explicit binding component; the three-argument form supplies the default
     * one.
     */
    @Deprecated
    public static FragmentVpnBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentVpnBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vpn, root, attachToRoot, bindingComponent);
    }
}
