/*
 * Declares the public view fields of the VPN result screen and inflates activity_vpn_result
 * without a parent through inflateInternal; a subclass supplies the views through the constructor
 * and runs the binding passes.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

/**
 * Base type for the VPN result screen, exposing ten views. It has no variables, so nothing is
 * bound by expression.
 */
public abstract class VpnResultBinding extends ViewDataBinding {
    /**
     * Each field is set once from the constructor argument of the same name; iconView, contentText
     * and titleText match the ids iv_icon, tv_content and tv_title in the subclass.
     */
    public final ImageView backIcon;
    public final ImageView iconView;
    public final FrameLayout adLayout;
    public final LinearLayout layoutBack;
    public final LinearLayout layoutList;
    public final LinearLayout layoutSpeed;
    public final LinearLayout layoutTest;
    public final LinearLayout layoutVpn;
    public final TextView contentText;
    public final TextView titleText;

    protected VpnResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIcon, ImageView iconView, FrameLayout adLayout,
        LinearLayout layoutBack, LinearLayout layoutList, LinearLayout layoutSpeed,
        LinearLayout layoutTest, LinearLayout layoutVpn, TextView contentText,
        TextView titleText) {
        // The views arrive already found and cast by the subclass, so this constructor only stores
        // them.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.iconView = iconView;
        this.adLayout = adLayout;
        this.layoutBack = layoutBack;
        this.layoutList = layoutList;
        this.layoutSpeed = layoutSpeed;
        this.layoutTest = layoutTest;
        this.layoutVpn = layoutVpn;
        this.contentText = contentText;
        this.titleText = titleText;
    }
    public static VpnResultBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VpnResultBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToParent false returns a root the caller must attach itself.
        return ViewDataBinding.<VpnResultBinding>inflateInternal(inflater, R.layout.activity_vpn_result, null, false, component);
    }

}
