package traffic

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import app.wifi.ui.SpeedFormatter

/**
 * The one traffic sampler: once a second, for SAMPLES seconds, it reads the device's total bytes
 * (TrafficStats, received and sent) and calls back on the main thread with the bytes moved in that
 * second and the figure formatted.
 */
object TrafficMonitor {
    private const val SAMPLES = 6
    private const val INTERVAL_MS = 1000L

    fun register(callback: (Long, String) -> Unit) {
        var last = totalBytes()
        var left = SAMPLES
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                val now = totalBytes()
                // A counter that is unsupported (-1) or went back reads as nothing moved.
                val perSecond = if (last < 0 || now < last) 0L else now - last
                last = now
                callback(perSecond, SpeedFormatter.format(perSecond))
                if (--left > 0) handler.postDelayed(this, INTERVAL_MS)
            }
        }, INTERVAL_MS)
    }

    private fun totalBytes(): Long {
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        return if (rx < 0 || tx < 0) -1 else rx + tx
    }
}
