/*
 * Turns an Android layout resource id plus an inflated root view into the matching data binding
 * object. A static SparseIntArray, filled once when the class loads, translates each R.layout id
 * into a small local constant from 1 to 20. getDataBinder then switches on that constant, checks
 * that the view's tag equals the exact string expected for that layout, and constructs the
 * corresponding binding class, throwing if the tag is missing or wrong. Layout ids absent from the
 * table yield null. collectDependencies adds the data binding library's base adapters mapper to
 * the list it returns.
 */
package com.zenmerel.speedtest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.ActivityMainBindingImpl;
import app.ui.databinding.ActivityMoreBindingImpl;
import app.ui.databinding.WebViewBindingImpl;
import app.ui.databinding.ActivityScanBindingImpl;
import app.ui.databinding.ActivityScanWifiBindingImpl;
import app.ui.databinding.ActivitySpeedBindingImpl;
import app.ui.databinding.SpeedScanBinding;
import app.ui.databinding.SplashBindingImpl;
import app.ui.databinding.TestBindingImpl;
import app.ui.databinding.VpnListBindingImpl;
import app.ui.databinding.VpnResultBindingImpl;
import app.ui.databinding.ActivityWifiListBindingImpl;
import app.ui.databinding.DialogVpnBinding;
import app.ui.databinding.FragmentHomeBindingImpl;
import app.ui.databinding.FragmentVpnBindingImpl;
import app.ui.databinding.LayoutBigAdBindingImpl;
import app.ui.databinding.VpnItemBindingImpl;
import app.ui.databinding.WifiItemBindingImpl;
import app.ui.databinding.MainAdBindingImpl;
import app.ui.databinding.NativeAdBinding;

/**
 * Instances hold no fields of their own; all lookup state is the static table below, which is only
 * read after class initialisation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
     * one of these layouts" and both getDataBinder overloads test for a value greater than 0; each
     * constant must be unique and have a matching case in the switch.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_ACTIVITYMORE = 2;

    private static final int LAYOUT_ACTIVITYPRIVACY = 3;

    private static final int LAYOUT_ACTIVITYSCAN = 4;

    private static final int LAYOUT_ACTIVITYSCANWIFI = 5;

    private static final int LAYOUT_ACTIVITYSPEED = 6;

    private static final int LAYOUT_ACTIVITYSPEEDSCAN = 7;

    private static final int LAYOUT_ACTIVITYSPLASH = 8;

    private static final int LAYOUT_ACTIVITYTEST = 9;

    private static final int LAYOUT_ACTIVITYVPNLIST = 10;

    private static final int LAYOUT_ACTIVITYVPNRESULT = 11;

    private static final int LAYOUT_ACTIVITYWIFILIST = 12;

    private static final int LAYOUT_DIALOGVPN = 13;

    private static final int LAYOUT_FRAGMENTHOME = 14;

    private static final int LAYOUT_FRAGMENTVPN = 15;

    private static final int LAYOUT_LAYOUTBIGAD = 16;

    private static final int LAYOUT_LAYOUTITEMVPN = 17;

    private static final int LAYOUT_LAYOUTITEMWIFI = 18;

    private static final int LAYOUT_LAYOUTMAINAD = 19;

    /**
     * The highest local id, 20, equals the number of entries in the lookup table.
     */
    private static final int LAYOUT_LAYOUTVPNAD = 20;

    /**
     * An initial capacity of 20 fits the twenty puts below; SparseIntArray grows if more are
     * added, so the number is only a sizing hint.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // Adding a layout takes three matching edits: a new constant, a put here, and a case in
        // getDataBinder's switch; a put without a case makes getDataBinder return null for that
        // layout after the tag check.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_wifi, LAYOUT_ACTIVITYSCANWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed, LAYOUT_ACTIVITYSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_scan, LAYOUT_ACTIVITYSPEEDSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vpn_list, LAYOUT_ACTIVITYVPNLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vpn_result, LAYOUT_ACTIVITYVPNRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_list, LAYOUT_ACTIVITYWIFILIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vpn, LAYOUT_DIALOGVPN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vpn, LAYOUT_FRAGMENTVPN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_big_ad, LAYOUT_LAYOUTBIGAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_vpn, LAYOUT_LAYOUTITEMVPN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_wifi, LAYOUT_LAYOUTITEMWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_ad, LAYOUT_LAYOUTMAINAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vpn_ad, LAYOUT_LAYOUTVPNAD);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new base adapters mapper is created on every call rather than cached.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.activity_scan looks up to 4 and reaches the LAYOUT_ACTIVITYSCAN case;
        // an id not in the table looks up to 0 and falls straight to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so unknown ids never touch the view.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag fails here before the switch, instead
                // of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // equals is called on the string constant, so a tag of any other type or text,
                    // including the same name without the "_0" suffix, goes to the throw below.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    // The message carries the received tag so a mismatched layout can be
                    // identified from the exception alone.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMORE: {
                    if("layout/activity_more_0".equals(tag)) {
                        return new ActivityMoreBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPRIVACY: {
                    if("layout/activity_privacy_0".equals(tag)) {
                        // Binding class names do not follow layout names in every case:
                        // activity_privacy builds a WebViewBindingImpl.
                        return new WebViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCAN: {
                    if("layout/activity_scan_0".equals(tag)) {
                        return new ActivityScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANWIFI: {
                    if("layout/activity_scan_wifi_0".equals(tag)) {
                        return new ActivityScanWifiBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_wifi is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPEED: {
                    if("layout/activity_speed_0".equals(tag)) {
                        return new ActivitySpeedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_speed is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPEEDSCAN: {
                    if("layout/activity_speed_scan_0".equals(tag)) {
                        // activity_speed_scan builds a SpeedScanBinding, a class without the Impl
                        // suffix used by most other cases.
                        return new SpeedScanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_speed_scan is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new SplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTEST: {
                    if("layout/activity_test_0".equals(tag)) {
                        return new TestBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVPNLIST: {
                    if("layout/activity_vpn_list_0".equals(tag)) {
                        return new VpnListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vpn_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVPNRESULT: {
                    if("layout/activity_vpn_result_0".equals(tag)) {
                        return new VpnResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vpn_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWIFILIST: {
                    if("layout/activity_wifi_list_0".equals(tag)) {
                        return new ActivityWifiListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wifi_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVPN: {
                    if("layout/dialog_vpn_0".equals(tag)) {
                        // dialog_vpn likewise builds DialogVpnBinding rather than an Impl class.
                        return new DialogVpnBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vpn is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVPN: {
                    if("layout/fragment_vpn_0".equals(tag)) {
                        return new FragmentVpnBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vpn is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTBIGAD: {
                    if("layout/layout_big_ad_0".equals(tag)) {
                        return new LayoutBigAdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_big_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMVPN: {
                    if("layout/layout_item_vpn_0".equals(tag)) {
                        // layout_item_vpn builds VpnItemBindingImpl; the layout name and binding
                        // name differ in word order.
                        return new VpnItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_vpn is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMWIFI: {
                    if("layout/layout_item_wifi_0".equals(tag)) {
                        return new WifiItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_wifi is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMAINAD: {
                    if("layout/layout_main_ad_0".equals(tag)) {
                        return new MainAdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_main_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTVPNAD: {
                    if("layout/layout_vpn_ad_0".equals(tag)) {
                        // layout_vpn_ad builds a NativeAdBinding.
                        return new NativeAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_vpn_ad is invalid. Received: " + tag);
                }
            }
        }
        // Every case in the switch either returns or throws, and the table holds only values 1 to
        // 20, so this line is reached only for layout ids missing from the table.
        return null;
    }

    /**
     * Array form of the lookup: it receives several views for one layout id instead of a single
     * root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always in
        // bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only when the layout id is in the table;
        // unknown ids skip the check.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                // Same failure as the single-view overload when a known layout's first view
                // carries no tag.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Whether or not the tag check ran, this overload returns null on every path that does not
        // throw; no binding object is built from an array of views for any of the twenty layouts.
        return null;
    }
}
