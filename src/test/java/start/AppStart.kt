/*
 * Runs the whole app as a program rather than a check: it creates the manifest's content providers
 * and launches the launcher activity. Then, in 100 ms rounds, it advances the main looper, sleeps
 * the same real time, launches every activity the app started and tears down every finishing one.
 * stack holds the controllers in back-stack order, the last one on screen, and launch and the
 * finishing loop keep the pause, stop and resume order Android uses. At the end it prints the top
 * activity, any showing dialog and their texts, and draws the top window to a PNG.
 */
package start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The app's start, with Robolectric as its host (not a test): boots the app from its manifest, runs the
 * main looper for -Dstart.seconds, starting and finishing activities as Android would, then prints the
 * foreground activity and its visible texts and writes a screenshot of it to the build folder, on a
 * phone-sized screen.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's content providers (here: the one that starts ProcessLifecycleOwner).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // start.seconds defaults to 12, giving 120 rounds of 100 ms.
        val steps = System.getProperty("start.seconds", "12").toLong() * 10
        repeat(steps.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100) // coroutine delays outside the main looper wait in real time
            // Launches each queued start in order until nextStartedActivity returns null.
            while (true) launch(shadowOf(app).nextStartedActivity ?: break)
            // filter copies the finishing entries first, so removing them inside the loop does not
            // disturb it. A finishing top is paused and stopped before destroy, then the one below
            // restarts and resumes; a finishing entry lower down is only destroyed.
            for (finished in stack.filter { it.get().isFinishing }) {
                val wasTop = finished === stack.last()
                if (wasTop) finished.pause().stop()
                // destroy() returns the controller, which is what gets removed.
                stack.remove(finished.destroy())
                if (wasTop) stack.lastOrNull()?.restart()?.resume()
            }
        }
        val top = stack.last().get()
        // Only a dialog still showing counts.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("Foreground: ${top.javaClass.name}" + (dialog?.let { " with ${it.javaClass.name}" } ?: ""))
        (listOf(top.window.decorView) + listOfNotNull(dialog?.window?.decorView)).forEach { texts(it) }
        val view = top.window.decorView
        // Sized from the laid-out window; NATIVE graphics mode makes draw render real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The buildDir system property, or "target" when it is absent.
        val file = File(System.getProperty("buildDir", "target"), "start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    private fun launch(intent: Intent) {
        val info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().packageManager, 0)
        val existing = stack.indexOfFirst { it.get().javaClass.name == info.name }
        // A singleTask activity already in the stack is reused: on top it gets pause, newIntent
        // and resume; lower down, everything above it is paused, stopped and destroyed first, then
        // it gets the intent, restarts and resumes.
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && existing >= 0) {
            val target = stack[existing]
            if (existing == stack.lastIndex) target.pause().newIntent(intent).resume()
            else {
                while (stack.size > existing + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
                target.newIntent(intent).restart().resume()
            }
            return
        }
        // The previous top pauses before the new activity is set up and stops only after, the
        // order Android uses.
        val previous = stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        previous?.stop()
    }

    private fun texts(view: View) {
        // Hidden views and their children are skipped, as are blank texts.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
