/*
 * Base binding for activity_vpn_list that keeps the back icon and the list's RecyclerView as
 * public fields and inflates the layout detached from any parent.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

public abstract class VpnListBinding extends ViewDataBinding {
    public final android.widget.ImageView backIcon;
    public final androidx.recyclerview.widget.RecyclerView vpnList;

    /**
     * Only backIcon and vpnList are kept; the layoutBack argument is not stored in a field.
     */
    protected VpnListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView backIcon, android.widget.LinearLayout layoutBack,
        androidx.recyclerview.widget.RecyclerView vpnList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.vpnList = vpnList;
    }
    public static VpnListBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VpnListBinding inflate(LayoutInflater inflater, Object component) {
        // The root is returned unattached, so the caller must set it as content or add it to a
        // parent.
        return ViewDataBinding.<VpnListBinding>inflateInternal(inflater, R.layout.activity_vpn_list, null, false, component);
    }

}
