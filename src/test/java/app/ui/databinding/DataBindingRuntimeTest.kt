/*
 * Exercises the generated data binding classes at run time. The home screen tests bind a
 * HomeViewModel and read the download text from the second child of layout_down. They check that a
 * change reaches the view only once the main looper runs, and that a model which has been replaced
 * stops feeding the view. The mapper tests inflate each listed layout and check which binding
 * class comes back, and how a root with a wrong, missing or unlisted tag is treated.
 */
package app.ui.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zenmerel.speedtest.DataBinderMapperImpl
import com.zenmerel.speedtest.R
import model.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataBindingRuntimeTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the text as drawn rather than the model's value, so the result shows whether a pending
     * rebind has run.
     */
    private fun downText(binding: FragmentHomeBinding) =
        (binding.root.findViewById<ViewGroup>(R.id.layout_down).getChildAt(1) as TextView).text.toString()

    @Test
    fun homeScreenShowsAnObservedChangeOnTheMainThreadAfterTheLooperRuns() {
        val binding = FragmentHomeBinding.inflate(inflater, null, false)
        val model = HomeViewModel()
        binding.viewModel = model
        idle()
        // Before any change, the model's default text is shown.
        assertEquals("--", downText(binding))

        // Changed off the main thread, as MainActivity does: the views wait for the main looper.
        val worker = Thread { model.speedInfo.downText = "42 Mbps" }
        worker.start()
        // join makes sure the setter has finished before the asserts, so only the looper decides
        // whether the view has been updated.
        worker.join()
        // The change is queued as a pending binding; the view keeps the old text until the looper
        // runs.
        assertTrue(binding.hasPendingBindings())
        assertEquals("--", downText(binding))
        idle()
        assertEquals("42 Mbps", downText(binding))
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val mapper = DataBinderMapperImpl()
        // Each layout is inflated with no parent and passed to getDataBinder under its own id; the
        // returned class must match exactly, so a subclass or a different binding fails.
        mapOf(
            R.layout.activity_main to ActivityMainBindingImpl::class, R.layout.activity_more to ActivityMoreBindingImpl::class,
            R.layout.activity_privacy to WebViewBindingImpl::class, R.layout.activity_scan to ActivityScanBindingImpl::class,
            R.layout.activity_scan_wifi to ActivityScanWifiBindingImpl::class, R.layout.activity_speed to ActivitySpeedBindingImpl::class,
            R.layout.activity_speed_scan to SpeedScanBinding::class, R.layout.activity_splash to SplashBindingImpl::class,
            R.layout.activity_test to TestBindingImpl::class, R.layout.activity_vpn_list to VpnListBindingImpl::class,
            R.layout.activity_vpn_result to VpnResultBindingImpl::class, R.layout.activity_wifi_list to ActivityWifiListBindingImpl::class,
            R.layout.dialog_vpn to DialogVpnBinding::class, R.layout.fragment_home to FragmentHomeBindingImpl::class,
            R.layout.fragment_vpn to FragmentVpnBindingImpl::class, R.layout.layout_big_ad to LayoutBigAdBindingImpl::class,
            R.layout.layout_item_vpn to VpnItemBindingImpl::class, R.layout.layout_item_wifi to WifiItemBindingImpl::class,
            R.layout.layout_main_ad to MainAdBindingImpl::class, R.layout.layout_vpn_ad to NativeAdBinding::class,
        ).forEach { (layout, type) ->
            assertEquals(type.java, mapper.getDataBinder(null, inflater.inflate(layout, null), layout).javaClass)
        }
    }

    @Test
    fun mapperRefusesARootWithAWrongOrMissingTag() {
        val mapper = DataBinderMapperImpl()
        val scanRoot = inflater.inflate(R.layout.activity_scan, null)
        try {
            // The root carries activity_scan's tag, so asking for activity_scan_wifi must throw,
            // with a message that names the tag it found.
            mapper.getDataBinder(null, scanRoot, R.layout.activity_scan_wifi)
            fail("a root tagged for activity_scan was bound as activity_scan_wifi")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("layout/activity_scan_0"))
        }
        // With the tag removed, the mapper has nothing to tell which layout the root came from.
        scanRoot.tag = null
        try {
            mapper.getDataBinder(null, scanRoot, R.layout.activity_scan)
            fail("an untagged root was bound")
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException is itself a RuntimeException, so it is caught first to tell
            // the two cases apart.
            fail("a missing tag is a RuntimeException, not an IllegalArgumentException")
        } catch (e: RuntimeException) {
            assertEquals("view must have a tag", e.message)
        }
        // A layout the mapper does not list yields no binding, whatever its tag.
        val plain = inflater.inflate(android.R.layout.simple_list_item_1, null)
        assertEquals(null, mapper.getDataBinder(null, plain, android.R.layout.simple_list_item_1))
    }

    @Test
    fun replacedModelsObservableNoLongerUpdatesTheView() {
        val binding = FragmentHomeBinding.inflate(inflater, null, false)
        val first = HomeViewModel()
        val second = HomeViewModel()
        binding.viewModel = first
        idle()
        // Replacing the model must drop the binding's observer on the first model.
        binding.viewModel = second
        second.speedInfo.downText = "second"
        idle()

        first.speedInfo.downText = "first"
        // A change on the dropped model queues no rebind, so after idling the view still shows the
        // second model's text.
        assertFalse(binding.hasPendingBindings())
        idle()
        assertEquals("second", downText(binding))

        // The new model keeps driving the view after the old one was dropped.
        second.speedInfo.downText = "again"
        idle()
        assertEquals("again", downText(binding))
    }
}
