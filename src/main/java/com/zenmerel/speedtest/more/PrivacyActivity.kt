/*
 * Shows a fixed privacy-policy page in a WebView, and its back icon uses the same back handling as
 * the system back key.
 */
package com.zenmerel.speedtest.more

import android.os.Bundle
import base.BaseActivity
import app.ui.databinding.ActivityPrivacyBinding

class PrivacyActivity : BaseActivity() {
    private lateinit var binding: ActivityPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The page is loaded in onCreate, so each recreation of the activity loads it again.
        binding.webView.loadUrl("https://privacy-policy.example/policy")
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
}
