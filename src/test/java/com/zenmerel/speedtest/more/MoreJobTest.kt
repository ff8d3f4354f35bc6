/*
 * Robolectric test of the More screen: rate must view the store page, share and support must go
 * through a chooser, and privacy must open PrivacyActivity, whose WebView loads the policy page;
 * both screens then close through their own buttons.
 */
package com.zenmerel.speedtest.more

import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.robolectric.RobolectricTestRunner
import com.zenmerel.speedtest.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zenmerel.speedtest.action.ScreenTest
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreJobTest : ScreenTest() {
    @Test
    fun moreButtonsSendTheirIntentsAndPrivacyLoadsThePolicy() {
        val more = open(MoreActivity::class.java)
        // Clicks the view and takes the next intent the activity started.
        fun click(id: Int): Intent {
            more.findViewById<View>(id).performClick()
            return shadowOf(more).nextStartedActivity
        }
        val link = "https://play.google.com/store/apps/details?id=com.zenmerel.speedtest"
        val rate = click(R.id.layout_rate)
        assertEquals(Intent.ACTION_VIEW to link, rate.action to rate.dataString)
        // Share and support come wrapped in a chooser, whose target intent is under EXTRA_INTENT.
        val share = click(R.id.layout_share).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to link, share.action to share.getStringExtra(Intent.EXTRA_TEXT))
        val mail = click(R.id.layout_support).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(more.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // PrivacyActivity is built from the intent the button started, so it gets that intent's
        // extras.
        val privacy = open(PrivacyActivity::class.java, click(R.id.layout_privacy))
        val web = privacy.findViewById<WebView>(R.id.wb_view)
        assertEquals("https://privacy-policy.example/policy", shadowOf(web).lastLoadedUrl)
        privacy.findViewById<View>(R.id.iv_back).performClick()
        more.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(privacy.isFinishing && more.isFinishing)
    }
}
