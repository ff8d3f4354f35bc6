package com.zenmerel.speedtest.action

import android.app.Activity
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (frames, animations, coroutine delays, the sampler) for ms, frame by frame. */
fun idle(ms: Long) = repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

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
