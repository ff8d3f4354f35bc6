package traffic

import android.net.TrafficStats

/** Reads how many bytes a uid moved since the previous read (0 on the first read). */
class UidTrafficReader {
    private var last = -1L

    fun read(uid: Int): Long {
        val total = TrafficStats.getUidRxBytes(uid).coerceAtLeast(0) +
            TrafficStats.getUidTxBytes(uid).coerceAtLeast(0)
        val moved = if (last < 0) 0 else (total - last).coerceAtLeast(0)
        last = total
        return moved
    }
}
