/*
 * Builds a colon-separated string of Base64 SHA-1 digests, one for each signing certificate of the
 * running app's package. It returns an empty string when the package or the algorithm cannot be
 * found.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
    @JvmStatic
    fun getAppSignature(ctx: Context): String {
        var signatureString = ""
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)

            val signatures = packageInfo.signatures
            val stringBuilder = StringBuilder()
            val messageDigest = MessageDigest.getInstance("SHA1")

            // digest() resets the MessageDigest, so each signature is hashed on its own.
            for (signature in signatures) {
                messageDigest.update(signature.toByteArray())
                // Base64.DEFAULT ends each encoding with a newline, which stays in front of each
                // colon.
                stringBuilder.append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT))
                stringBuilder.append(":")
            }
            // Drops the trailing colon; this step is skipped when there were no signatures.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setLength(stringBuilder.length - 1)
            }
            signatureString = stringBuilder.toString()

        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }

        return signatureString

    }


}
