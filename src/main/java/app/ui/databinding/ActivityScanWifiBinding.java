/*
 * Abstract view holder for the activity_scan_wifi layout. It exposes the scan ImageView as a
 * public field, and its static inflate helpers create the concrete binding through
 * ViewDataBinding.inflateInternal without a parent view.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScanWifiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivScan;

    protected ActivityScanWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivScan, TextView tvLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScan = ivScan;
    }
    @NonNull
    public static ActivityScanWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScanWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag leave placing the root view to the caller.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.activity_scan_wifi, null, false, component);
    }

}
