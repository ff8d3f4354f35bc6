/*
 * Binds a custom tabs connection to a fake browser service and checks, in order, the calls the
 * connection makes to it. The Browser subclass logs warmup, newSession and mayLaunchUrl as
 * strings, and every other callback returns a fixed refusal. On connect the connection warms the
 * browser up and keeps a session, which takeSession hands out once. A later mayLaunchUrl opens a
 * fresh session before it sends the hint.
 */
package app.customtabs

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomTabsConnectionTest {
    /** The browser side: records what the app asks of it. */
    private class Browser : CustomTabsService() {
        /**
         * Call log in arrival order; the test compares it whole, so an extra call or a reordered
         * call fails the test.
         */
        val calls = mutableListOf<String>()
        override fun warmup(flags: Long) = calls.add("warmup")
        override fun newSession(t: CustomTabsSessionToken) = calls.add("session")
        override fun mayLaunchUrl(t: CustomTabsSessionToken, url: Uri?, b: Bundle?, l: List<Bundle>?) = calls.add("hint $url")
        override fun extraCommand(name: String, b: Bundle?): Bundle? = null
        override fun updateVisuals(t: CustomTabsSessionToken, b: Bundle?) = false
        override fun requestPostMessageChannel(t: CustomTabsSessionToken, u: Uri) = false
        override fun postMessage(t: CustomTabsSessionToken, m: String, b: Bundle?) = 0
        override fun validateRelationship(t: CustomTabsSessionToken, r: Int, u: Uri, b: Bundle?) = false
        override fun receiveFile(t: CustomTabsSessionToken, u: Uri, p: Int, b: Bundle?) = false
    }

    @Test
    fun warmsUpHandsOutTheSessionOnceAndHintsAUrl() {
        val app = RuntimeEnvironment.getApplication()
        val browser = Browser()
        // Robolectric answers a bind to this component with the fake's binder; the package name
        // here must match the one passed to bindCustomTabsService.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("org.browser", "Tabs"), browser.onBind(Intent()))
        CustomTabsClient.bindCustomTabsService(app, "org.browser", CustomTabsConnection())
        // The connected callback is delivered through the main looper, so warmup and the first
        // session happen only after this idle.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("warmup", "session"), browser.calls)
        assertNotNull(CustomTabsConnection.takeSession())
        // The second take is null because the stored session is handed out once and then cleared.
        assertNull(CustomTabsConnection.takeSession())
        CustomTabsConnection.mayLaunchUrl(Uri.parse("https://example.com/"))
        // With no session left, mayLaunchUrl creates a new one before sending the hint, which is
        // why a second session entry appears.
        assertEquals(listOf("warmup", "session", "session", "hint https://example.com/"), browser.calls)
    }
}
