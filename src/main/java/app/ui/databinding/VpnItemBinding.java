/*
 * Row binding for layout_item_vpn with no public view fields; the row's content comes only from
 * the NetworkItem passed to setItem. The inflate helpers take a parent and an attach flag, so a
 * row can be inflated against its parent's layout params without being attached. They forward to
 * inflateInternal with the default component.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the VPN list row. It holds the bound model.NetworkItem that the implementation
 * reads on each update.
 */
public abstract class VpnItemBinding extends ViewDataBinding {
    protected model.NetworkItem item;

    protected VpnItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * VpnItemBindingImpl stores the item and schedules a rebind; a null item gives a null title
     * and passes null to the flag adapter.
     */
    public abstract void setItem(@Nullable model.NetworkItem item);

    @NonNull
    public static VpnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VpnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the activity bindings here, the caller's parent and attach flag are passed
        // straight through.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.layout_item_vpn, root, attachToRoot, component);
    }

}
