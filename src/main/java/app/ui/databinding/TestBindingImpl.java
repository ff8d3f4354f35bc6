/*
 * Binds a SpeedTestViewModel onto the speed test screen. Its six sources are three ObservableInt
 * states, an ObservableBoolean, a SpeedInfo and a NetworkInfo. Each source is registered in its
 * own local field slot, and a change notice sets one dirty bit. The next executeBindings pass
 * rereads only the sources whose bit, the view model bit or the full-rebind bit is set, and
 * rewrites only the views that depend on them. setViewModel and markAllDirty trigger a full
 * reread; the per-source handlers trigger a partial one.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmerel.speedtest.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.wifi.ui.ImageBindingsKt;
import model.SpeedInfo;
import viewmodel.NetworkInfo;
import viewmodel.SpeedTestViewModel;

public class TestBindingImpl extends TestBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 8 to 21 are found by id. Slot 0 is the root and slots 1 to 7 are the
        // expression-bound views, for the 22 slots mapBindings is asked for.
        sViewsWithIds.put(R.id.layout_back, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.layout_wifi, 10);
        sViewsWithIds.put(R.id.iv_test, 11);
        sViewsWithIds.put(R.id.layout_ad, 12);
        sViewsWithIds.put(R.id.layout_data, 13);
        sViewsWithIds.put(R.id.tv_down, 14);
        sViewsWithIds.put(R.id.tv_up, 15);
        sViewsWithIds.put(R.id.layout_message, 16);
        sViewsWithIds.put(R.id.layout_video, 17);
        sViewsWithIds.put(R.id.layout_game, 18);
        sViewsWithIds.put(R.id.btn_retest, 19);
        sViewsWithIds.put(R.id.layout_speed, 20);
        sViewsWithIds.put(R.id.layout_vpn, 21);
    }

    // View Bindings
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The views written in executeBindings are: mboundView1 for the Wi-Fi state, mboundView2 for
     * the speed status text, mboundView3 for the download text, and mboundView5 to mboundView7 for
     * the download, scan and upload states.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView5;
    private final android.widget.ImageView mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // dirty flag: bits 0x1-0x20 follow the observed fields, 0x40 the view model, 0x80 a full rebind
    private  long mDirtyFlags = -1L;
    public TestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 gives slots 0 to 5, the same numbers used by updateRegistration
        // and onFieldChange. The casts after it follow the parent's parameter order, so slot 19
        // goes first.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // statusText is bindings[4]; it is both exposed and written from the network info upload.
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets 0x80, which is in every mask of executeBindings, so the first pass reads and
        // registers all six sources.
        markAllDirty();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each case
        // sets the dirty bit for that one source.
        switch (localFieldId) {
            case 0 :
                return onChangeScanState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeSpeedData((SpeedInfo) object, fieldId);
            case 2 :
                return onChangeNetworkInfo((NetworkInfo) object, fieldId);
            case 3 :
                return onChangeUploadState((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeWifiState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeDownloadState((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot reports no change, so no pass is scheduled.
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
    private boolean onChangeScanState(androidx.databinding.ObservableInt ViewModelScanState, int fieldId) {
        // Only fieldId 0, the id the data binding library sends for a change of the whole object,
        // is handled; a notice for a single property id returns false and leaves the views as they
        // are. Returning true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which leads only to the speed status text being reread and rewritten.
     */
    private boolean onChangeSpeedData(SpeedInfo ViewModelSpeedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4; the next pass rereads both the upload and download strings.
     */
    private boolean onChangeNetworkInfo(NetworkInfo ViewModelNetworkInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which selects only the upload state image.
     */
    private boolean onChangeUploadState(androidx.databinding.ObservableInt ViewModelUploadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which selects only the Wi-Fi image.
     */
    private boolean onChangeWifiState(androidx.databinding.ObservableBoolean ViewModelWifiConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which selects only the download state image.
     */
    private boolean onChangeDownloadState(androidx.databinding.ObservableInt ViewModelDownloadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(SpeedTestViewModel ViewModel) {
        // Bit 0x40 is in every mask below, so a new view model, or null, rereads all six sources
        // and moves each registration to the new observables. Observers of this binding are told
        // about property id 5.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs; 0x80 alone is enough because every mask includes it.
     */
    public void markAllDirty(){
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a notice arriving during the pass
        // sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable getters
        SpeedTestViewModel viewModel = this.mViewModel;
        // value initializers
        int ViewModelScanStateGet = 0;
        int ViewModelUploadStateGet = 0;
        int ViewModelDownloadStateGet = 0;
        boolean ViewModelWifiConnectedGet = false;
        String ViewModelSpeedDataStatus = null;
        String ViewModelNetworkInfoUpload = null;
        String ViewModelNetworkInfoDownload = null;

        // 0xff spans all eight bits, so any dirty bit enters the reading phase.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is 0x80 | 0x40 | 0x1: a full rebind, a new view model or a scan state change.
            // Each group below has the same shape with its own source bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.databinding.ObservableInt ViewModelScanState = null;
                if (viewModel != null) {
                    // read viewModel.getScanState()
                    ViewModelScanState = viewModel.getScanState();
                }
                // This call runs even when the observable is null. It points slot 0 at the current
                // observable or clears it, so an observable from a replaced view model no longer
                // triggers passes.
                updateRegistration(0, ViewModelScanState);
                if (ViewModelScanState != null) {
                    ViewModelScanStateGet = ViewModelScanState.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                SpeedInfo ViewModelSpeedData = null;
                if (viewModel != null) {
                    // read viewModel.getSpeedData()
                    ViewModelSpeedData = viewModel.getSpeedData();
                }
                // Slot 1 watches the SpeedInfo object as a whole; its status string is read only
                // when the object is non-null.
                updateRegistration(1, ViewModelSpeedData);
                if (ViewModelSpeedData != null) {
                    ViewModelSpeedDataStatus = ViewModelSpeedData.getStatus();
                }
            }
            // 0xc4 adds the network info bit 0x4 to the view model and full-rebind bits.
            if ((dirtyFlags & 0xc4L) != 0) {
                NetworkInfo ViewModelNetworkInfo = null;
                if (viewModel != null) {
                    // read viewModel.getNetworkInfo()
                    ViewModelNetworkInfo = viewModel.getNetworkInfo();
                }
                updateRegistration(2, ViewModelNetworkInfo);
                if (ViewModelNetworkInfo != null) {
                    ViewModelNetworkInfoUpload = ViewModelNetworkInfo.getUpload();
                    ViewModelNetworkInfoDownload = ViewModelNetworkInfo.getDownload();
                }
            }
            // 0xc8 adds the upload state bit 0x8.
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.databinding.ObservableInt ViewModelUploadState = null;
                if (viewModel != null) {
                    // read viewModel.getUploadState()
                    ViewModelUploadState = viewModel.getUploadState();
                }
                updateRegistration(3, ViewModelUploadState);
                if (ViewModelUploadState != null) {
                    ViewModelUploadStateGet = ViewModelUploadState.get();
                }
            }
            // 0xd0 adds the Wi-Fi bit 0x10.
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.databinding.ObservableBoolean ViewModelWifiConnected = null;
                if (viewModel != null) {
                    // read viewModel.getWifiConnected()
                    ViewModelWifiConnected = viewModel.getWifiConnected();
                }
                updateRegistration(4, ViewModelWifiConnected);
                if (ViewModelWifiConnected != null) {
                    ViewModelWifiConnectedGet = ViewModelWifiConnected.get();
                }
            }
            // 0xe0 adds the download state bit 0x20.
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.databinding.ObservableInt ViewModelDownloadState = null;
                if (viewModel != null) {
                    // read viewModel.getDownloadState()
                    ViewModelDownloadState = viewModel.getDownloadState();
                }
                updateRegistration(5, ViewModelDownloadState);
                if (ViewModelDownloadState != null) {
                    ViewModelDownloadStateGet = ViewModelDownloadState.get();
                }
            }
        }
        // The writes use the same masks as the reads, so a view is touched only when its value was
        // just read. For example, after only the upload state changes the flags are 0x8: 0x8 &
        // 0xc8 is nonzero and 0x8 & 0xd0 is zero, so mboundView7 alone is updated.
        if ((dirtyFlags & 0xd0L) != 0) {
            ImageBindingsKt.setWifi(this.mboundView1, ViewModelWifiConnectedGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, ViewModelSpeedDataStatus);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Download and upload come from the same NetworkInfo, so one notification on it
            // rewrites both text views.
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelNetworkInfoDownload);
            TextViewBindingAdapter.setText(this.statusText, ViewModelNetworkInfoUpload);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Each of the three state ints goes to ImageBindingsKt.setType for its own image view.
            ImageBindingsKt.setType(this.mboundView5, ViewModelDownloadStateGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageBindingsKt.setType(this.mboundView6, ViewModelScanStateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ImageBindingsKt.setType(this.mboundView7, ViewModelUploadStateGet);
        }
    }
}
