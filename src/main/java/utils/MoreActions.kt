package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenmerel.speedtest.R

/**
 * The More screen's actions: share the app's store link, open its store page, mail feedback.
 */
object MoreActions {

    private fun storeLink(context: Context) =
        "https://play.google.com/store/apps/details?id=" + context.packageName

    fun shareApp(context: Context) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, storeLink(context))
        }
        context.startActivity(Intent.createChooser(send, null))
    }

    fun rateApp(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))))
    }

    fun sendFeedback(context: Context) {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
        }
        context.startActivity(Intent.createChooser(mail, null))
    }
}
