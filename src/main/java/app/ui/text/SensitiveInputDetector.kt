/*
 * Decides whether a View is a text field holding sensitive input: a password, card number, numeric
 * or web password, phone number or email. containsSensitiveInput is the only public entry point.
 * It returns false for anything that is not a TextView, and otherwise ORs the private checks,
 * stopping at the first true. Each check returns false while CrashHandler reports a crash in
 * progress. Any Throwable is passed to CrashHandler.handleError and turned into false, so
 * detection never throws to its caller.
 */
package app.ui.text

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

import app.crash.CrashHandler

object SensitiveInputDetector {

    private fun isCardNumber(textView: TextView): Boolean {
        if (CrashHandler.isCrashing(this)) return false
        return try {
            // Whitespace is stripped first, so "4111 1111 1111 1111" becomes 16 digits.
            val cardDigits = ViewTextUtil.getText(textView).replace("\\s".toRegex(), "")
            val length = cardDigits.length
            // Only 12 to 19 characters, inclusive, can pass as a card number.
            if (length !in 12..19) return false
            
            // Luhn checksum over the digits, from right to left
            var sum = 0
            // The rightmost digit is not doubled; every second digit moving left is.
            var isEven = false
            for (i in length - 1 downTo 0) {
                // Any non-digit character rejects the whole text.
                val digit = cardDigits[i].takeIf { it.isDigit() }
                                                ?.digitToInt()
                                 ?: return false
                sum += when (isEven)
                       {
                    true -> {
                        val multiplied = digit * 2
                        // A doubled value above 9 is reduced to its digit sum, for example 7 gives
                        // 14, and 14 % 10 + 1 = 5.
                        if (multiplied > 9) multiplied % 10 + 1 else multiplied
                    }
                    false -> digit
                }
                isEven = !isEven
            }
            // For 4111111111111111, the eight undoubled 1s give 8, the seven doubled 1s give 14
            // and the doubled 4 gives 8, for a total of 30, which passes.
            sum % 10 == 0
        } catch (t: Throwable) {
            CrashHandler.handleError(t, this)
            false
        }
    }

    private fun isEmail(textView: TextView): Boolean {
        if (CrashHandler.isCrashing(this)) return false
        return try {
            // An exact inputType match decides at once. Otherwise the text is matched against the
            // platform email pattern, and null or empty text gives false.
            if (textView.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) true else {
                ViewTextUtil.getText(textView)?.let { text ->
                    if (text.isEmpty()) false else {
                        Patterns.EMAIL_ADDRESS.matcher(text).matches()
                    }
                } ?: false
            }
        } catch (t: Throwable) {
            CrashHandler.handleError(t, this)
            false
        }
    }

    private fun isPassword(textView: TextView): Boolean {
        if (CrashHandler.isCrashing(this)) return false
        return try {
            if (textView.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) true else {
                // A field counts as a password if its text is masked by
                // PasswordTransformationMethod, even when inputType differs.
                textView.transformationMethod is PasswordTransformationMethod
            }
        } catch (t: Throwable) {
            CrashHandler.handleError(t, this)
            false
        }
    }

    private fun isNumericPassword(textView: TextView): Boolean {
        if (CrashHandler.isCrashing(this)) return false
        return try {
            textView.inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        } catch (t: Throwable) {
            CrashHandler.handleError(t, this)
            false
        }
    }

    private fun isPhoneNumber(textView: TextView): Boolean {
        if (CrashHandler.isCrashing(this)) return false
        return try {
            textView.inputType == InputType.TYPE_CLASS_PHONE
        } catch (t: Throwable) {
            CrashHandler.handleError(t, this)
            false
        }
    }

    private fun isWebPassword(textView: TextView): Boolean {
        if (CrashHandler.isCrashing(this)) return false
        return try {
            textView.inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        } catch (t: Throwable) {
            CrashHandler.handleError(t, this)
            false
        }
    }
    @JvmStatic
    fun containsSensitiveInput(view: View): Boolean {
        if (CrashHandler.isCrashing(SensitiveInputDetector::class.java)) return false
        return try {
            if (view !is TextView) return false else {
                // The checks short-circuit, so later ones, including the text-reading email check,
                // run only when the earlier ones are false.
                isPassword(view) || isCardNumber(view) || isNumericPassword(view) || isWebPassword(view) || isPhoneNumber(view) || isEmail(view)
            }
        } catch (t: Throwable) {
            CrashHandler.handleError(t, SensitiveInputDetector::class.java)
            false
        }
    }
}
