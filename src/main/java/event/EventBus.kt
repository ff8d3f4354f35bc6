package event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Named events. Each name has a plain flow (only the observers present when a value is posted
 * get it) and a sticky flow that also replays the last value to an observer that comes later.
 */
class EventBus {

    private val events = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val stickyEvents = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun flowOf(eventName: String, sticky: Boolean): MutableSharedFlow<Any> =
        (if (sticky) stickyEvents else events).getOrPut(eventName) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }

    /** Runs onEvent for each value posted under eventName until the calling scope ends. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> observe(eventName: String, includeSticky: Boolean, onEvent: (T) -> Unit) {
        flowOf(eventName, includeSticky).collect { onEvent(it as T) }
    }

    fun post(eventName: String, value: Any, delayMillis: Long) {
        if (delayMillis > 0) {
            scope.launch {
                delay(delayMillis)
                post(eventName, value, 0)
            }
            return
        }
        flowOf(eventName, false).tryEmit(value)
        flowOf(eventName, true).tryEmit(value)
    }
}
