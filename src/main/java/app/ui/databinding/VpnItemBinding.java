package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the VPN list row. It holds the bound vpn.VpnItem that the implementation
 * reads on each update.
 */
public abstract class VpnItemBinding extends ViewDataBinding {
    protected vpn.VpnItem item;

    protected VpnItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable vpn.VpnItem item);

    @NonNull
    public static VpnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload, which does the actual inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.g_2.d());
    }
    @NonNull
    @Deprecated
    public static VpnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot are passed through unchanged, so the caller decides whether
        // the row is attached.
        return ViewDataBinding.C(inflater, com.zenmerel.speedtest.R.layout.layout_item_vpn, root, attachToRoot, component);
    }

}
