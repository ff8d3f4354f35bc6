/*
 * Checks that DelayedWorkTracker hands each scheduled WorkSpec to its start callback once the
 * spec's delay has passed. The scheduler runs on the main looper, whose clock Robolectric advances
 * on demand. Each spec's period starts at the moment it is built, so initialDelay alone sets when
 * it is due.
 */
package app.work

import android.os.Looper
import androidx.work.impl.DefaultRunnableScheduler
import androidx.work.impl.model.WorkSpec
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DelayedWorkTrackerTest {
    private val started = mutableListOf<WorkSpec>()
    /**
     * The first argument is the starter; here it records each spec it is given, so the tests can
     * compare the lists.
     */
    private val tracker = DelayedWorkTracker({ started += it }, DefaultRunnableScheduler())

    private fun spec(id: String, delayMillis: Long) = WorkSpec(id, "Worker").apply {
        periodStartTime = System.currentTimeMillis()
        initialDelay = delayMillis
    }

    private fun idleSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun startsWorkOnceAtItsRunTimeUnlessUnscheduled() {
        val work = spec("a", 60_000)
        tracker.schedule(work)
        tracker.schedule(spec("b", 60_000))
        // b is unscheduled before it is due, so only a may run.
        tracker.unschedule("b")
        // At 50 seconds, short of the 60 second delay, nothing has started yet.
        idleSeconds(50)
        assertEquals(emptyList<WorkSpec>(), started)
        idleSeconds(600)
        assertEquals(listOf(work), started)
    }

    @Test
    fun aSecondScheduleForTheSameIdCancelsTheFirst() {
        tracker.schedule(spec("a", 60_000))
        val later = spec("a", 120_000)
        // For the same id, the later schedule replaces the first: at 90 seconds, past 60 but short
        // of 120, nothing has run.
        tracker.schedule(later)
        idleSeconds(90)
        assertEquals(emptyList<WorkSpec>(), started)
        idleSeconds(600)
        assertEquals(listOf(later), started)
    }
}
