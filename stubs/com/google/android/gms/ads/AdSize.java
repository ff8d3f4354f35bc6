// Stand-in for the ad service (play-services-ads is not served): a banner's size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
