package logging

import android.util.Log

/**
 * Writes caught errors to the device log.
 */
object Logger {
    fun log(t: Throwable) {
        Log.e("Logger", t.message, t)
    }
}
