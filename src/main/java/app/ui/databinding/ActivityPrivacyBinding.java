/*
 * Holds the back button and web view of the activity_privacy layout and inflates that layout
 * without a parent for use as an activity's content. The layoutContent view is passed in by the
 * subclass but not kept.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final WebView webView;

    protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, LinearLayout layoutContent, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.webView = webView;
    }

    /**
     * Uses the default binding component, which is null unless the app set one through
     * DataBindingUtil.
     */
    public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacyBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (ActivityPrivacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy, null, false, bindingComponent);
    }
}
