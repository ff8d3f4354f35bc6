package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

/**
 * Base type for the Wi-Fi list screen. It has no variables; the subclass only maps views.
 */
public abstract class ActivityWifiListBinding extends ViewDataBinding {
    public final android.widget.FrameLayout adContainer;
    public final android.widget.ImageView btnBack;
    public final androidx.appcompat.widget.AppCompatButton btnScan;
    public final androidx.appcompat.widget.AppCompatButton btnVpn;
    public final androidx.recyclerview.widget.RecyclerView rvWifi;

    protected ActivityWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout adContainer, android.widget.ImageView btnBack,
        androidx.appcompat.widget.AppCompatButton btnScan, androidx.appcompat.widget.AppCompatButton btnVpn,
        androidx.recyclerview.widget.RecyclerView rvWifi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.btnScan = btnScan;
        this.btnVpn = btnVpn;
        this.rvWifi = rvWifi;
    }
    /**
     * Inflates with the default binding component.
     */
    public static ActivityWifiListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWifiListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent and not attached.
        return ViewDataBinding.<ActivityWifiListBinding>inflateInternal(inflater, R.layout.activity_wifi_list, null, false, component);
    }

}
