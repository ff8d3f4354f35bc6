/*
 * Robolectric tests of EventBus keyed posts: a sticky observer first gets the last value posted
 * under its key, a plain one only later posts, other keys are ignored, cancelling the collecting
 * scope stops delivery, and a post's delay in ms holds it back that long.
 */
package event

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventBusTest {
    private val bus = EventBus()
    private val scope = CoroutineScope(Dispatchers.Main)
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Collects on Dispatchers.Main, which runs on the main looper, so idle() is needed for the
     * coroutine to subscribe before anything is posted.
     */
    private fun observer(sticky: Boolean) = ArrayList<String>().also { got ->
        scope.launch { bus.observe<String>("e", sticky) { got.add(it) } }
        idle()
    }

    @Test
    fun stickyObserverGetsTheLastEarlierValueAndPlainOneOnlyLaterValues() {
        bus.post("e", "first", 0)
        bus.post("e", "second", 0)
        val sticky = observer(true)
        val plain = observer(false)
        bus.post("other", "x", 0)
        bus.post("e", "third", 0)
        idle()
        assertEquals(listOf("second", "third"), sticky)
        assertEquals(listOf("third"), plain)
        scope.cancel()
        // Posted after the scope is cancelled, "after" must not reach the plain observer.
        bus.post("e", "after", 0)
        idle()
        assertEquals(listOf("third"), plain)
    }

    @Test
    fun delayedPostArrivesAfterItsDelay() {
        val plain = observer(false)
        bus.post("e", "late", 1000)
        // 900 ms is short of the 1000 ms delay; 200 more pass it.
        idle(900)
        assertEquals(emptyList<String>(), plain)
        idle(200)
        assertEquals(listOf("late"), plain)
        scope.cancel()
    }
}
