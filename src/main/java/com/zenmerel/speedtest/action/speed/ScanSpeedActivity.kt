/*
 * Runs a timed scanning screen. Three rows are ticked off at one-second steps, the layout fades
 * out and back in with new labels, and the rows are ticked off again. A linear 7.5 s icon rotation
 * started in onStart decides when the screen ends. When it finishes, the Finish ad is offered, and
 * SpeedActivity opens at once if showAd returns false, or later through the EventBus observer when
 * that ad reports Close. The stopped flag, set in onStop, keeps a cancelled rotation from
 * navigating, while traffic readings feed NetApplication.measuredSpeed and two ads are preloaded.
 */
package com.zenmerel.speedtest.action.speed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.ui.databinding.ActivitySpeedScanBinding
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseActivity
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import event.EventBus
import event.ServiceLocator
import traffic.TrafficMonitor

class ScanSpeedActivity : BaseActivity(){
    /**
     * Assigned first thing in onCreate, so every later callback and coroutine can use it.
     */
    private lateinit var binding: ActivitySpeedScanBinding

    /**
     * True between onStop and the next onStart, and read by the rotation's end callback.
     */
    private var stopped = false

    /**
     * Rebuilt on every onStart, and onStop only runs after an onStart, so onStop always finds it
     * initialised.
     */
    private lateinit var animator : ObjectAnimator

    /**
     * A true result means the ad is showing, so navigation waits for its Close event in the
     * observer set up in onCreate.
     */
    private fun openSpeedIfNotHandled(){
        if(!AdManager.showAd(AdLoadType.Finish, this)){
            openSpeedActivity()
        }
    }

    /**
     * Finishing removes this screen from the back stack, so returning from SpeedActivity does not
     * replay the scan.
     */
    private fun openSpeedActivity(){
        startActivity(Intent(this,SpeedActivity::class.java))
        finish()
    }

    /**
     * Leaves only onAnimationEnd for each anonymous listener to implement.
     */
    abstract inner class AnimationListenerAdapter : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationStart(animation: Animation) {}
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Timeline of the first pass: row 1 is done at 1 s, row 2 at 2 s and row 3 at 3 s, then a
        // 500 ms fade-out starts.
        lifecycleScope.launch(Dispatchers.Main) {

            delay(1000)
            binding.progressBar1.visibility = View.GONE
            binding.ivIcon1.visibility = View.VISIBLE
            binding.progressBar2.visibility = View.VISIBLE
            binding.tvValue2.setTextColor(ResourcesCompat.getColor(resources,R.color.white,null))

            delay(1000)
            binding.progressBar2.visibility = View.GONE
            binding.ivIcon2.visibility = View.VISIBLE
            binding.progressBar3.visibility = View.VISIBLE
            binding.tvValue3.setTextColor(ResourcesCompat.getColor(resources,R.color.white,null))

            delay(1000)
            binding.ivIcon3.visibility = View.VISIBLE
            binding.progressBar3.visibility = View.GONE

            val animation = AlphaAnimation(1f, 0f).apply {
                duration = 500
            }

            binding.layoutRoot.startAnimation(animation)

            animation.setAnimationListener(object : AnimationListenerAdapter() {

                // Runs once the layout has faded out. It puts in the second-pass labels, dims all
                // three rows and hides every icon and spinner, so the second pass starts from
                // blank rows.
                override fun onAnimationEnd(animation: Animation){
                    binding.tvValue1.text = getString(R.string.speed_scan_4)
                    binding.tvValue2.text = getString(R.string.speed_scan_5)
                    binding.tvValue3.text = getString(R.string.speed_scan_6)

                    binding.tvValue1.setTextColor(ResourcesCompat.getColor(resources,R.color.white_50,null))
                    binding.tvValue2.setTextColor(ResourcesCompat.getColor(resources,R.color.white_50,null))
                    binding.tvValue3.setTextColor(ResourcesCompat.getColor(resources,R.color.white_50,null))

                    binding.progressBar1.visibility = View.GONE
                    binding.ivIcon1.visibility = View.GONE

                    binding.progressBar2.visibility = View.GONE
                    binding.ivIcon2.visibility = View.GONE

                    binding.progressBar3.visibility = View.GONE
                    binding.ivIcon3.visibility = View.GONE

                    // The fade-in takes another 500 ms, and its end starts the second pass.
                    val fadeIn = AlphaAnimation(0f, 1f).apply {
                        duration = 500
                    }

                    binding.layoutRoot.startAnimation(fadeIn)

                    fadeIn.setAnimationListener(object : AnimationListenerAdapter() {

                        override fun onAnimationEnd(animation: Animation){
                            startSecondPass()
                        }

                    })


                }

            })
        }

        // Only the first value of each reading is kept, and each new reading overwrites the last.
        TrafficMonitor.register { t, _ ->
            NetApplication.measuredSpeed = t
        }

        lifecycleScope.launch {
            val eventBus = ServiceLocator.get(EventBus::class.java)
            eventBus.observe<AdLoadCallback>(AdLoadCallback::class.java.name, false){
                if(it.adLoadType == AdLoadType.Finish && it.adLoadState == AdLoadState.Close){
                    openSpeedActivity()
                    // Loads a fresh Finish ad after the shown one closes.
                    AdManager.loadAd(AdLoadType.Finish)
                }
            }
        }

        // Preloaded at creation, so an ad can be ready when the rotation ends about 7.5 s later.
        AdManager.loadAd(AdLoadType.Finish)
        AdManager.loadAd(AdLoadType.Result)
    }

    /**
     * Repeats the three one-second ticks. The whole sequence takes 3 s + 0.5 s + 0.5 s + 3 s = 7
     * s, which is usually done before the 7.5 s rotation ends.
     */
    private fun startSecondPass() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.tvValue1.setTextColor(ResourcesCompat.getColor(resources,R.color.white,null))

            binding.progressBar1.visibility = View.VISIBLE
            delay(1000)
            binding.progressBar1.visibility = View.GONE
            binding.ivIcon1.visibility = View.VISIBLE
            binding.progressBar2.visibility = View.VISIBLE

            binding.tvValue2.setTextColor(ResourcesCompat.getColor(resources,R.color.white,null))
            delay(1000)
            binding.progressBar2.visibility = View.GONE
            binding.ivIcon2.visibility = View.VISIBLE
            binding.progressBar3.visibility = View.VISIBLE
            binding.tvValue3.setTextColor(ResourcesCompat.getColor(resources,R.color.white,null))

            delay(1000)
            binding.progressBar3.visibility = View.GONE
            binding.ivIcon3.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()

        stopped = false
        // 2520 degrees is seven full turns, which at a linear 7500 ms is 336 degrees per second.
        animator = ObjectAnimator.ofFloat(binding.ivIcon4, "rotation", 0f, 2520f)
        animator.duration = 7500 // 单位是毫秒
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // On Android, cancel() also calls onAnimationEnd, so without this check stopping
                // the screen would navigate away. After a restart, onStart builds a new animator
                // from 0, so the full 7.5 s wait starts again.
                if(!stopped){
                    openSpeedIfNotHandled()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.interpolator = LinearInterpolator()

        animator.start()
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        if(animator.isRunning){
            animator.cancel()
        }
    }

    /**
     * Back presses are ignored, so the screen can only be left through the end-of-rotation
     * navigation.
     */
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
    }
}
