/*
 * Shows a spinning scan animation while a Wi-Fi scan runs, then moves on to WifiListActivity.
 * onCreate registers a throughput sampler, subscribes to ad events on the event bus, preloads the
 * finish and result ads and starts a scan if the last one is stale. onStart builds and runs the
 * rotation. When the rotation ends and the activity has not stopped, the finish ad is shown, or
 * the list opens at once if showing it fails. The stopped flag, set in onStop, keeps a cancelled
 * animation from navigating away.
 */
package com.zenmerel.speedtest.action.wifilist

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import androidx.lifecycle.lifecycleScope
import app.ui.databinding.ActivityScanWifiBinding
import com.zenmerel.speedtest.NetApplication
import kotlinx.coroutines.launch
import base.BaseActivity
import event.EventBus
import event.ServiceLocator
import traffic.TrafficMonitor

class ScanWifiListActivity : BaseActivity() {
    private lateinit var binding: ActivityScanWifiBinding
    private lateinit var animator: ObjectAnimator
    /**
     * Set true in onStop before cancelling, because Android also calls onAnimationEnd after a
     * cancel; without the flag, leaving the screen would still open the list.
     */
    private var stopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stores the sampled throughput in NetApplication.measuredSpeed; the string argument is
        // ignored.
        TrafficMonitor.register(ScanTimeSetter())
        lifecycleScope.launch {
            val bus = ServiceLocator.get(EventBus::class.java)
            val consumeFinishState = FinishEventListener(this@ScanWifiListActivity)
            bus.observe(AdLoadCallback::class.java.name, false,  consumeFinishState)
        }
        AdManager.loadAd(AdLoadType.Finish)
        AdManager.loadAd(AdLoadType.Result)
        // Only start a new scan if the last one is older than three minutes.
        if (System.currentTimeMillis() - NetApplication.lastScanTime > 180000) {
            NetApplication.instance.wifiManager.startScan()
            // The timestamp is shared through NetApplication, so WifiListActivity's own scans also
            // count toward the three-minute window.
            NetApplication.lastScanTime = System.currentTimeMillis()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every onStop, so the flag is reset and a fresh animator
        // replaces the cancelled one.
        stopped = false
        // 360 * 7 = 2520 degrees, seven full turns in 6000 ms; with the linear interpolator that
        // is a steady 420 degrees per second.
        animator = ObjectAnimator.ofFloat(binding.ivScan, "rotation", 0f, (360 * 7).toFloat())
        animator.duration = 6000
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                if (!stopped) {
                    openWifiListUnlessFinished( )
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    /**
     * Back is swallowed, so this screen is left only when the animation ends.
     */
    override fun onBackPressed() = Unit


    private fun openWifiList( ) {
        startActivity(Intent(this, WifiListActivity::class.java))
        // Finishing removes the scan screen from the back stack, so going back from the list does
        // not replay the scan.
        finish()
    }

    // Opens the list directly unless the finish ad is shown; then its close event opens it.
    private fun openWifiListUnlessFinished( ) {
        if(!AdManager.showAd(AdLoadType.Finish,this)){
            openWifiList()
        }
    }
    private class ScanTimeSetter : Function2<Long, String, Unit> {

        override fun invoke(bytesPerSecond: Long, ignored: String) {
            NetApplication.measuredSpeed = bytesPerSecond
        }
    }
    /**
     * Acts only when a Finish ad closes; every other ad type and state is ignored.
     */
    private class FinishEventListener( private val activity: ScanWifiListActivity) : Function1<AdLoadCallback, Unit> {

        override fun invoke(state: AdLoadCallback) {
            if (state.adLoadType == AdLoadType.Finish) {
                if (state.adLoadState == AdLoadState.Close) {
                    activity.openWifiList()
                    // Requests a new finish ad after the shown one closes, so another is loading
                    // for the next use.
                    AdManager.loadAd(AdLoadType.Finish)
                }
            }
        }
    }

}
