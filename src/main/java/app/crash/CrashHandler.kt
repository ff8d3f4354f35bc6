package app.crash

import android.util.Log
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers the objects whose code threw, so their callers can pass over them afterwards.
 */
object CrashHandler {
    private val crashed: MutableSet<Any> = Collections.newSetFromMap(ConcurrentHashMap())

    @JvmStatic
    fun isCrashing(obj: Any): Boolean = obj in crashed

    @JvmStatic
    fun handleError(t: Throwable, obj: Any) {
        crashed.add(obj)
        Log.w("CrashHandler", "$obj failed and is passed over from now on", t)
    }
}
