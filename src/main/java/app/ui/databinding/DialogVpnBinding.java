package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

/**
 * Binding for R.layout.dialog_vpn, the VPN guide dialog. No variables; callers use btnConnect
 * directly.
 */
public class DialogVpnBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 of a 2-slot array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.btn_connect, 1);
    }

    public final androidx.appcompat.widget.AppCompatButton btnConnect;
    // View Bindings
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public DialogVpnBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogVpnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnConnect = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * 0x1 keeps hasPendingBindings true until the first pass.
     */
    public void markAllDirty(){
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; nothing is bound by expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates with the default binding component.
     */
    public static DialogVpnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogVpnBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent and not attached; the dialog sets the root as its content.
        return ViewDataBinding.<DialogVpnBinding>inflateInternal(inflater, R.layout.dialog_vpn, null, false, component);
    }
}
