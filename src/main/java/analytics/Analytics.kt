package analytics

import android.os.Bundle
import android.util.Log

/** App events; Firebase Analytics is not available here, so they go to the device log. */
object Analytics {
    private const val TAG = "Analytics"

    fun logEvent(name: String) {
        Log.i(TAG, name)
    }

    fun logEvent(name: String, params: Bundle) {
        Log.i(TAG, "$name $params")
    }

    fun log(name: String) {
        Log.d(TAG, name)
    }
}
