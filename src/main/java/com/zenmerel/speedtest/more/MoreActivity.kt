/*
 * Builds a menu screen from ActivityMoreBinding and wires each row to one action. Rate, support
 * and share pass this activity to MoreActions, while the privacy row starts PrivacyActivity.
 */
package com.zenmerel.speedtest.more

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.ui.databinding.ActivityMoreBinding
import utils.MoreActions

class MoreActivity : BaseActivity() {
    private lateinit var binding: ActivityMoreBinding
    override fun onBackPressed() {
        super.onBackPressed()
        // 禁用系统返回动画
        overridePendingTransition(0, 0)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before the listeners below are set, since reading a lateinit
        // field earlier would throw.
        binding = ActivityMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            layoutRate.setOnClickListener { rateApp() }
            layoutSupport.setOnClickListener { sendFeedback() }
            layoutShare.setOnClickListener { shareApp() }
            layoutPrivacy.setOnClickListener { openPrivacyPolicy() }
            // Going through onBackPressed means the close icon also gets the zero-duration
            // transition set there.
            ivClose.setOnClickListener { onBackPressed() }
        }
    }
    private fun shareApp() {
        MoreActions.shareApp(this)
    }

    private fun rateApp() {
        MoreActions.rateApp(this)
    }

    private fun sendFeedback() {
        MoreActions.sendFeedback(this)
    }

    private fun openPrivacyPolicy() {
        // An explicit Intent opens the policy inside this app rather than handing it to an outside
        // browser.
        startActivity(
            Intent(
                this,
                PrivacyActivity::class.java
            )
        )
    }
}
