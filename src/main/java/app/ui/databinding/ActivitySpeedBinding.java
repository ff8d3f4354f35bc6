/*
 * Abstract holder for the activity_speed layout. It exposes the back and VPN views and the ad
 * container as public fields, and it holds the SpeedViewModel that ActivitySpeedBindingImpl reads
 * when it binds. Callers set the model through the abstract setViewModel, which that subclass
 * implements by storing it and scheduling a rebind. The inflate helpers create the layout without
 * a parent.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySpeedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivVpn;
    @NonNull
    public final FrameLayout layoutAd;
    @NonNull
    public final LinearLayout layoutVpn;
    @NonNull
    public final TextView tvVpnConnect;
    @NonNull
    public final TextView tvVpnTitle;
    /**
     * ActivitySpeedBindingImpl reads this in executeBindings; when it is null, the bound caption,
     * subtitle and value texts receive null.
     */
    protected speed.SpeedViewModel viewModel;

    /**
     * The subclass passes the views in this parameter order, and the public fields are final and
     * assigned once here.
     */
    protected ActivitySpeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivIcon, ImageView ivUp, ImageView ivVpn, FrameLayout layoutAd, LinearLayout layoutBack, ConstraintLayout layoutData, LinearLayout layoutVpn, TextView tvDown, TextView tvUp, TextView tvVpnConnect, TextView tvVpnTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivVpn = ivVpn;
        this.layoutAd = layoutAd;
        this.layoutVpn = layoutVpn;
        this.tvVpnConnect = tvVpnConnect;
        this.tvVpnTitle = tvVpnTitle;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind; passing null clears the
     * bound texts on the next pass.
     */
    public abstract void setViewModel(@Nullable speed.SpeedViewModel viewModel);

    @NonNull
    public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller decides where the root view is placed.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.activity_speed, null, false, component);
    }

}
