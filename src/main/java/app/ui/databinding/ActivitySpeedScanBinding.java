/*
 * Abstract holder for the activity_speed_scan layout. It exposes four icons, three progress bars,
 * three value texts and a LinearLayout named layoutRoot as public fields. It declares no bound
 * variables, so callers update these views directly. The static inflate helpers create the layout
 * without a parent through ViewDataBinding.inflateInternal, which returns the concrete binding for
 * that layout.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySpeedScanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon1;
    @NonNull
    public final ImageView ivIcon2;
    @NonNull
    public final ImageView ivIcon3;
    @NonNull
    public final ImageView ivIcon4;
    /**
     * Held as a typed LinearLayout field, so LinearLayout methods are available on it without a
     * cast.
     */
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final TextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final TextView tvValue3;

    /**
     * The subclass passes the views in parameter order; every public field is final and set
     * exactly once here.
     */
    protected ActivitySpeedScanBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ImageView ivIcon4, LinearLayout layoutRoot, LinearLayout layoutItem1, LinearLayout layoutItem2, LinearLayout layoutItem3, LinearLayout layoutItem4, ProgressBar progressBar1, ProgressBar progressBar2, ProgressBar progressBar3, TextView tvValue1, TextView tvValue2, TextView tvValue3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.layoutRoot = layoutRoot;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
    }
    @NonNull
    public static ActivitySpeedScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the deprecated overload with DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySpeedScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false leaves adding the root view to the caller, and no
        // parent layout params are applied during inflation.
        return ViewDataBinding.inflateInternal(inflater, com.zenmerel.speedtest.R.layout.activity_speed_scan, null, false, component);
    }

}
