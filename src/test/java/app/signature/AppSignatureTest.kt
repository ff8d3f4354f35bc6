/*
 * Fakes two signing certificates on the app's package info and checks that AppSignature returns
 * the Base64 SHA-1 of each one, joined with colons in certificate order.
 */
package app.signature

import android.content.ContextWrapper
import android.content.pm.Signature
import java.security.MessageDigest
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSignatureTest {
    @Test
    fun joinsTheSha1OfEachCertificate() {
        val app = RuntimeEnvironment.getApplication()
        val certs = listOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            certs.map { Signature(it) }.toTypedArray()

        // Splitting on colons and trimming keeps the check independent of any spacing around the
        // separator.
        val hashes = AppSignature.getAppSignature(app).split(':').map { it.trim() }

        assertEquals(certs.map { Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(it)) }, hashes)
        // A package name with no package info yields an empty string, not an exception.
        assertEquals("", AppSignature.getAppSignature(object : ContextWrapper(app) {
            override fun getPackageName() = "no.such.app"
        }))
    }
}
