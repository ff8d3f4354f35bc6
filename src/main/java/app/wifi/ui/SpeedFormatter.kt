/*
 * Formats a bytes-per-second rate in binary units with two decimals, using the largest unit that
 * the value strictly exceeds.
 */
package app.wifi.ui

/**
 * 共享的网络速率格式化工具。
 */
object SpeedFormatter {

    /**
     * 将 bytes/s 速率格式化为人类可读字符串（GB/MB/KB/B /S）。
     * 阈值：超过某一单位即使用该单位（> 单位 进入上一档）。
     */
    fun format(speed: Long): String = when {
        // Exactly 1024 stays in bytes, while 1025 becomes "1.00KB/S". Zero and negative rates fall
        // through to bytes.
        speed > (1 shl 30) -> String.format("%.2f", speed.toFloat() / (1 shl 30)) + "GB/S"
        speed > (1 shl 20) -> String.format("%.2f", speed.toFloat() / (1 shl 20)) + "MB/S"
        speed > (1 shl 10) -> String.format("%.2f", speed.toFloat() / (1 shl 10)) + "KB/S"
        else -> "$speed" + "B/s"
    }
}
