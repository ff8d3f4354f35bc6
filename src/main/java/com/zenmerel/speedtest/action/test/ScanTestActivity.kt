/*
 * Runs a timed scan screen: while an icon spins seven turns over six seconds, TrafficMonitor keeps
 * updating NetApplication.measuredSpeed. When the spin ends, the screen offers the Finish ad. If
 * showAd returns false, WifiTestActivity opens at once; otherwise the Close event of that ad opens
 * it. Finish and Result ads are both requested on creation, the Result one for the later result
 * screen. isStopped is set in onStart and onStop and keeps a cancelled spin from navigating.
 */
package com.zenmerel.speedtest.action.test

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import base.BaseActivity
import com.zenmerel.speedtest.NetApplication
import app.ui.databinding.ActivityScanBinding
import event.EventBus
import event.ServiceLocator
import kotlinx.coroutines.launch
import traffic.TrafficMonitor

class ScanTestActivity : BaseActivity() {

    private lateinit var binding: ActivityScanBinding

    /**
     * Read by the animation listener, because cancel() in onStop also ends the animation.
     */
    private var isStopped = false

    private lateinit var rotationAnimator: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Each callback overwrites measuredSpeed with the latest rate; SpeedActivity reads it
        // later.
        TrafficMonitor.register { size, _ ->
            NetApplication.measuredSpeed = size
        }

        lifecycleScope.launch {
            ServiceLocator.get(EventBus::class.java).observe<AdLoadCallback>(AdLoadCallback::class.java.name, false) {
                // Only a closed Finish ad continues to the next screen, and a new Finish ad is
                // then requested.
                if (it.adLoadType == AdLoadType.Finish && it.adLoadState == AdLoadState.Close) {
                    openWifiTest()
                    AdManager.loadAd(AdLoadType.Finish)
                }
            }
        }
        AdManager.loadAd(AdLoadType.Finish)
        AdManager.loadAd(AdLoadType.Result)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
        // A new animator is built on each onStart, so returning to the screen restarts the whole
        // six-second spin.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivScan, "rotation", 0f, 360f * 7)
        rotationAnimator.setDuration(6000)
        rotationAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // cancel() also triggers onAnimationEnd, so without this check stopping the screen
                // would still show the ad or navigate away.
                if (!isStopped) {
                    navigateAfterAd()  // 停止状态则不处理
                }
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
        if (rotationAnimator.isRunning) {
            rotationAnimator.cancel()
        }
    }

    private fun openWifiTest() {
        startActivity(Intent(this, WifiTestActivity::class.java))
        finish()
    }

    /**
     * Left empty, so back does nothing while the scan runs.
     */
    override fun onBackPressed() {
    }

    private fun navigateAfterAd() {
        // A false result means no Finish ad was shown, so no Close event will come and the next
        // screen opens directly.
        if (!AdManager.showAd(AdLoadType.Finish, this)) {
            openWifiTest()
        }
    }
}
