/*
 * Checks which views SensitiveInputDetector reports as holding sensitive input. Most views are
 * EditText fields built from an input type and a text. The first two tests cover what matches and
 * what does not. The last test leaves the detector in its crashed state, which changes every later
 * answer.
 */
package app.ui.text

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.crash.CrashHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The crash test runs last: once a check threw, the detector passes over every view.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class SensitiveInputDetectorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * With the default empty text, only the input type can make the field sensitive.
     */
    private fun field(type: Int, text: String = "") = EditText(context).apply { inputType = type; setText(text) }

    private fun detects(view: View) = SensitiveInputDetector.containsSensitiveInput(view)

    @Test
    fun a_detectsEachSensitiveKind() {
        val text = InputType.TYPE_CLASS_TEXT
        // Each entry is sensitive either through its input type alone or through its text alone.
        val kinds = mapOf(
            "password" to field(text or InputType.TYPE_TEXT_VARIATION_PASSWORD),
            "password type" to field(128),
            "card" to field(text, "4111 1111 1111 1111"),
            "numeric password" to field(16),
            "web password" to field(224),
            "phone" to field(InputType.TYPE_CLASS_PHONE),
            "e-mail type" to field(32),
            "e-mail text" to field(text, "someone@example.com"),
        )
        // Comparing key sets shows exactly which kinds were missed, instead of stopping at the
        // first miss.
        assertEquals(kinds.keys, kinds.filterValues(::detects).keys)
    }

    @Test
    fun b_passesOverNonMatches() {
        val text = InputType.TYPE_CLASS_TEXT
        // Changing only the last digit is enough to fail, so the card check depends on the digits'
        // values and not just on a grouped sixteen-digit pattern.
        assertFalse(detects(field(text, "4111 1111 1111 1112")))
        // A letter among the digits also prevents a match.
        assertFalse(detects(field(text, "4111 1111 11x1 1111")))
        assertFalse(detects(field(text, "hello")))
        // A plain View has no text and no input type, so it is not reported.
        assertFalse(detects(View(context)))
    }

    @Test
    fun c_passesOverEveryViewOnceACheckThrew() {
        val password = field(128)
        val broken = object : TextView(context) {
            var failing = false
            // The flag lets the view be built normally and then makes every later getText call
            // throw.
            override fun getText(): CharSequence = if (failing) throw IllegalStateException("broken") else super.getText()
        }.apply { failing = true }
        assertTrue(detects(password))
        // The throw does not propagate: the call returns false, and CrashHandler then marks the
        // detector as crashing.
        assertFalse(detects(broken))
        assertTrue(CrashHandler.isCrashing(SensitiveInputDetector))
        // From then on, even a password field is passed over.
        assertFalse(detects(password))
    }
}
