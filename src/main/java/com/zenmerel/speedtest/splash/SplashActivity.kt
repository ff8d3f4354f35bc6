/*
 * Shows a progress bar that fills from 0 to 100 over ten seconds while three ads are requested,
 * then shows the Loading ad if one can be shown or opens MainActivity. A listener for Loading ad
 * results cuts the wait short: Loaded or Failed cancels the slow animation and fills the rest of
 * the bar in two seconds, and Close opens the main screen. The navigating flag is shared by these
 * paths so that the ten-second timeout does not run its own check once an ad result has taken
 * over.
 */
package com.zenmerel.speedtest.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.RemoteConfigManager
import app.ui.databinding.SplashBinding
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseActivity
import analytics.Analytics
import event.EventBus
import event.ServiceLocator

class SplashActivity : BaseActivity() {
    private lateinit var binding: SplashBinding
    private lateinit var animator: ValueAnimator
    /**
     * Set by animateToEnd before it cancels the first animator. Cancelling fires onAnimationEnd,
     * and this flag stops that handler from scheduling a second check.
     */
    private var navigating = false

    override fun onBackPressed() {
        // Back press is disabled on the splash screen
    }

    /**
     * finish() removes the splash, so pressing back on the main screen does not return here.
     */
    private fun navigateToMain() {
        if(!NetApplication.instance.isMainShown) {
            Analytics.logEvent("My_Cing_End")
        } else {
            Analytics.logEvent("My_Hing_End")
        }
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("fromSplash", true)  // Add the extra directly
        }
        startActivity(intent)
        finish()
    }

    private fun startProgressAnimation() {
        // Runs from 0 to 100 linearly over 10000 ms, about one step every 100 ms. Reaching the end
        // acts as the timeout when no Loading ad result arrives.
        animator = ObjectAnimator.ofInt(0, 100).apply {
            duration = 10000
            interpolator = LinearInterpolator()
            addUpdateListener(::updateProgressIndex)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only proceed on timeout if the ad result has not already taken over
                    if (!navigating) {
                        // Waits 200 ms after the bar reaches 100 before checking, and runs only
                        // once the lifecycle is at least CREATED.
                        lifecycleScope.launchWhenCreated {
                            delay(200)
                            checkLoadingAndProceed()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
        if(!NetApplication.instance.isMainShown) {
            Analytics.logEvent("My_Cing_CP_Check")
        } else {
            Analytics.logEvent("My_Hing_CP_Check")
        }
        // All three ad types are requested when the animation starts, but only Loading results are
        // observed in onCreate.
        AdManager.loadAd(AdLoadType.Loading)
        AdManager.loadAd(AdLoadType.Main)
        AdManager.loadAd(AdLoadType.VPN);
    }

    private fun updateProgressIndex(animation: ValueAnimator) {
        binding.splashPb.progressIndex = animation.animatedValue as Int
    }

    private fun checkLoadingAndProceed() {
        // When showAd returns true, navigation waits for the ad's Close event. When it returns
        // false, the main screen opens at once.
        if (AdManager.showAd(AdLoadType.Loading, this)) {
            if(!NetApplication.instance.isMainShown) {
                Analytics.logEvent("My_Cing_CP_show")
            } else {
                Analytics.logEvent("My_Hing_CP_show")
            }
        } else {
            navigateToMain()
        }
    }

    private fun animateToEnd() {
        // Must be set before cancel(), because cancel() calls onAnimationEnd on the first animator
        // synchronously.
        navigating = true
        animator.cancel()

        // Starts from the current progress, so a bar at 40 fills its remaining 60 steps in 2000 ms
        // without jumping back.
        ObjectAnimator.ofInt(binding.splashPb.progressIndex, 100).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            addUpdateListener(::updateProgressEnd)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launchWhenCreated {
                        delay(200)
                        checkLoadingAndProceed()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    private fun updateProgressEnd(animation: ValueAnimator) {
        binding.splashPb.progressIndex = animation.animatedValue as Int
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Posting to the progress view delays the animation until the just-set layout has been
        // queued for display.
        binding.splashPb.post { startProgressAnimation() }

        RemoteConfigManager.init()

        // The observer is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed. includeSticky = false skips results posted before this screen subscribed.
        lifecycleScope.launch {
            ServiceLocator.get(EventBus::class.java).observe<AdLoadCallback>(
                AdLoadCallback::class.java.name,
                includeSticky = false
            ) { adLoadCallback ->
                if (adLoadCallback.adLoadType == AdLoadType.Loading) {
                    when (adLoadCallback.adLoadState) {
                        // Success and failure both finish the bar, and checkLoadingAndProceed then
                        // decides whether an ad is shown.
                        AdLoadState.Loaded, AdLoadState.Failed -> animateToEnd()
                        AdLoadState.Close -> navigateToMain()
                        else -> {}
                    }
                }
            }
        }
        NetApplication.isGuideAllowed = true;
        if(!NetApplication.instance.isMainShown) {
            Analytics.logEvent("My_Cing_St")
        } else {
            Analytics.logEvent("My_Hing_St")
        }
    }
}
