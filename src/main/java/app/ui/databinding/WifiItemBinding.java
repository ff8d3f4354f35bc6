/*
 * Abstract row binding for layout_item_wifi that exposes three text views and keeps the
 * WifiListModel shown in the row. The concrete subclass implements setItem to store the model and
 * schedule a rebind that writes channels, name and strength into these views. The inflate helpers
 * take a parent and an attach flag and forward to inflateInternal with the default component.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WifiItemBinding extends ViewDataBinding {
    /**
     * Null until setItem is called; the subclass reads it on each binding pass.
     */
    protected wifi.list.WifiListModel item;
    @NonNull
    public final TextView tvPrimary;
    @NonNull
    public final TextView tvSecondary;
    @NonNull
    public final TextView tvTertiary;

    /**
     * The views are final fields, set once from the subclass in parameter order.
     */
    protected WifiItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPrimary, TextView tvSecondary, TextView tvTertiary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
        this.tvTertiary = tvTertiary;
    }
    public abstract void setItem(@Nullable wifi.list.WifiListModel item);

    @NonNull
    public static WifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The caller's parent and attach flag are passed through unchanged.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.layout_item_wifi, root, attachToRoot, component);
    }

}
