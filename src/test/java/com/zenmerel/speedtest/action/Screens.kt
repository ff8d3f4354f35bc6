package com.zenmerel.speedtest.action

import ads.AdLoadType
import ads.AdManager
import android.app.Activity
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Starts the app as Android does, on a phone-sized screen; at the end lets pending ad loads answer
 * (AdManager keeps its claims across tests) and ends the screens (their bus observers with them).
 */
@Config(qualifiers = "w360dp-h760dp")
abstract class ScreenTest {
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun startApp() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // AdManager is process-wide: drop what earlier tests left cached or claimed.
        AdLoadType.values().forEach { AdManager.takeCachedAd(it); AdManager.releaseLoad(it) }
        // Frames follow the clock, so the spins take their real time.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun closeScreens() {
        idle(1000)
        opened.forEach { it.pause().stop().destroy() }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()
}

/** Runs the main looper (frames, animations, coroutine delays, the sampler) for ms, frame by frame. */
fun idle(ms: Long) = (0 until ms step 16).forEach { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(16, ms - it))) }

/** Every text shown under view. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun texts(activity: Activity) = texts(activity.window.decorView)

/** The last activity started for cls (null if none). */
fun started(cls: Class<*>): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    return generateSequence { app.nextStartedActivity }.toList().lastOrNull { it.component?.className == cls.name }
}

fun scan(ssid: String, level: Int) = ScanResult().apply { SSID = ssid; this.level = level }

/** The network name of each row of a Wi-Fi list. */
fun rowNames(rv: RecyclerView) = (0 until rv.childCount).map { i ->
    texts(rv.getChildAt(i)).single { !it.endsWith("dBm") && it.toIntOrNull() == null }
}
