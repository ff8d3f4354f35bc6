/*
 * Keeps one Custom Tabs client and a reusable session shared through the companion object. When
 * the browser service connects, the client is warmed up and stored, and a session is created.
 * takeSession hands that session to one caller and clears it, so the next mayLaunchUrl builds a
 * new one. One lock guards every read and write of session.
 */
package app.customtabs

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : CustomTabsServiceConnection() {

    companion object {
        private val lock = ReentrantLock()
        var client: CustomTabsClient? = null
            private set
        var session: CustomTabsSession? = null

        fun takeSession(): CustomTabsSession? {
            lock.lock()
            val current = session
            session = null
            lock.unlock()
            return current
        }

        @JvmStatic
        fun mayLaunchUrl(url: Uri) {
            createSession()
            lock.lock()
            session?.mayLaunchUrl(url, null, null)
            lock.unlock()
        }

        private fun createSession() {
            lock.lock()
            if (session == null) {
                client?.let {
                    session = it.newSession(null)
                }
            }
            lock.unlock()
        }
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: CustomTabsClient) {
        newClient.warmup(0)
        client = newClient
        createSession()
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
    }

}
