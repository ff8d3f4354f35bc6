/*
 * Exposes the close button and the four option rows of the activity_more layout and inflates that
 * layout detached from any parent. The binding holds no variables; callers use the public fields
 * to attach listeners.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

public abstract class ActivityMoreBinding extends ViewDataBinding {

    public final ImageView ivClose;
    public final LinearLayout layoutPrivacy;
    public final LinearLayout layoutRate;
    public final LinearLayout layoutShare;
    public final LinearLayout layoutSupport;


    /**
     * ivIcon and tvName are received from the subclass but not stored, so only the five listed
     * views are reachable from callers.
     */
    protected ActivityMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, ImageView ivIcon, LinearLayout layoutPrivacy,
            LinearLayout layoutRate, LinearLayout layoutShare, LinearLayout layoutSupport,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutRate = layoutRate;
        this.layoutShare = layoutShare;
        this.layoutSupport = layoutSupport;
    }

    public static ActivityMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload lets a caller pick the binding component; the one-argument form uses the
     * default.
     */
    @Deprecated
    public static ActivityMoreBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (ActivityMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_more, null, false, bindingComponent);
    }
}
