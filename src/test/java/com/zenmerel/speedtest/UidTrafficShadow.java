/*
 * Replaces the per-uid TrafficStats reads wherever a test registers it; the static counter is
 * shared by every caller and never reset, synchronized so each concurrent read adds its own 8192,
 * while sent bytes always read 0.
 */
package com.zenmerel.speedtest;

import android.net.TrafficStats;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

/** The app's uid receives 8 KB between any two reads. */
@Implements(TrafficStats.class)
public class UidTrafficShadow extends ShadowTrafficStats {
    private static long received;

    @Implementation
    protected static synchronized long getUidRxBytes(int uid) {
        return received += 8192;
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        return 0;
    }
}
