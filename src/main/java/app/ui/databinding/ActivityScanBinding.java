/*
 * Abstract view holder for the activity_scan layout. It keeps the scan ImageView as a public field
 * and offers inflate helpers that build the concrete binding through
 * ViewDataBinding.inflateInternal. The helpers give no parent, so the caller attaches the root
 * view itself.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivScan;

    protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivScan, TextView tvLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScan = ivScan;
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the deprecated overload with the app-wide default DataBindingComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the returned root is not added anywhere
        // until the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.activity_scan, null, false, component);
    }

}
