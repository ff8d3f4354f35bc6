/*
 * Base splash binding that inflates activity_splash detached from any parent and exposes its
 * progress view as splashPb; the concrete binding returned by inflateInternal supplies the views.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

public abstract class SplashBinding extends ViewDataBinding {
    public final com.zenmerel.speedtest.view.SplashPbView splashPb;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivIcon, com.zenmerel.speedtest.view.SplashPbView splashPb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashPb = splashPb;
    }
    public static SplashBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SplashBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToParent false returns a root the caller must set as content or
        // add to a parent itself.
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

}
