/*
 * Checks that SuppressStrategy, called through its BaseSuppressStrategy type, records its second
 * argument as a suppressed exception of its first.
 */
package throwable.compat

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import suppression.BaseSuppressStrategy

// Kotlin's addSuppressed probes android.os.Build: outside Robolectric that breaks it for later tests.
@RunWith(RobolectricTestRunner::class)
class SuppressStrategyTest {
    @Test
    fun recordsTheExceptionAsSuppressedOnTheCause() {
        val cause = IllegalStateException("cause")
        val exception = RuntimeException("cleanup")
        val strategy: BaseSuppressStrategy = SuppressStrategy()
        strategy.suppress(cause, exception)
        // The array must hold exactly one entry, the cleanup exception, so an extra or missing
        // entry fails.
        assertArrayEquals(arrayOf<Throwable>(exception), cause.suppressed)
    }
}
