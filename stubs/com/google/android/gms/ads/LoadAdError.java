// Stand-in for the ad service (play-services-ads is not served): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The real service's code for a request it cannot serve, such as one with a blank ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code) {
        super(code);
    }
}
