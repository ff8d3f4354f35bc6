/*
 * Home menu screen that sends taps to the Wi-Fi list, test, speed and more screens, or back to the
 * host activity's VPN view. The Wi-Fi list opens only after a fine-location permission request;
 * its result either starts that activity or shows a toast. While the view exists, the fragment
 * listens for ad events of the Main type. A Loaded event puts a newly taken native ad into
 * layoutAd, and a Click event empties it. The binding exists only between onCreateView and
 * onDestroyView, and the view callbacks dereference it with !!.
 */
package wifiscan.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.action.speed.ScanSpeedActivity
import com.zenmerel.speedtest.action.test.ScanTestActivity
import com.zenmerel.speedtest.action.wifilist.ScanWifiListActivity
import model.HomeViewModel
import com.zenmerel.speedtest.main.MainActivity
import com.zenmerel.speedtest.more.MoreActivity
import com.zenmerel.speedtest.util.event.observeEvent
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import ads.bindCompactLayout
import app.ui.databinding.FragmentHomeBinding
import app.ui.databinding.MainAdBinding

class ScanMenuFragment : Fragment() {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView. It is non-null only while
     * the fragment's view exists.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Scoped to the host activity, so other fragments of that activity share this HomeViewModel
     * instance.
     */
    private val viewModel by activityViewModels<HomeViewModel>()
    /**
     * Set to true once a native ad is attached to layoutAd. Set back to false when a Main ad is
     * clicked.
     */
    var isAdShown = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Wi-Fi list tile asks for location permission first instead of opening the list
        // directly.
        binding!!.ivWifiList.setOnClickListener { onLocationClick(it) }
        binding!!.layoutTest.setOnClickListener { onTestClick(it) }
        binding!!.layoutSpeed.setOnClickListener { onSpeedClick(it) }
        binding!!.ivMore.setOnClickListener { onMoreClick(it) }
        // Lets the layout's data-binding expressions read the shared view model.
        binding!!.viewModel = viewModel
        binding!!.layoutVpn.setOnClickListener { onBackToMain(it) }

        // Observe ad events on the view's lifecycle scope.
        viewLifecycleOwner.observeEvent<AdLoadCallback>(false) { ev ->
            if (ev.adLoadType != AdLoadType.Main) return@observeEvent
            // Only Click and Loaded change the UI. Every other state is ignored.
            when (ev.adLoadState) {
                AdLoadState.Click -> {
                    isAdShown = false
                    // A click on the ad takes the displayed ad view out of the container.
                    binding!!.layoutAd.removeAllViews()
                }
                AdLoadState.Loaded -> {
                    // A missing or non-native cached ad leaves the current ad view and isAdShown
                    // unchanged.
                    val nativeAd = AdManager.takeCachedAd(ev.adLoadType) as? NativeAd ?: return@observeEvent
                    // Inflated with no parent; it is attached to layoutAd a few lines below.
                    val adBinding = MainAdBinding.inflate(layoutInflater)
                    adBinding.nativeAd = nativeAd
                    nativeAd.bindCompactLayout(adBinding)
                    // Clearing first keeps at most one ad view in the container when several
                    // Loaded events arrive.
                    binding!!.layoutAd.removeAllViews()
                    binding!!.layoutAd.addView(adBinding.root)
                    // The show is recorded only after the ad view is in the container.
                    AdManager.recordShow(ev.adLoadType)
                    isAdShown = true
                }
                else -> {}
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }

    private fun onPermissionResult(success: Boolean) {
        // Reset whatever the user answered, undoing the true set in onLocationClick before the
        // request.
        NetApplication.appForeground = false
        if (success) {
            startActivity(Intent(requireContext(), ScanWifiListActivity::class.java))
        } else {
            Toast.makeText(
                requireContext(),
                "Permission denied to scan Wifi list",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onLocationClick(view: View) {
        // Raised before the permission request is launched; onPermissionResult lowers it again.
        NetApplication.appForeground = true
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun onTestClick(view: View) {
        startActivity(Intent(requireContext(), ScanTestActivity::class.java))
    }

    private fun onSpeedClick(view: View) {
        startActivity(Intent(requireContext(), ScanSpeedActivity::class.java))
    }

    private fun onMoreClick(view: View) {
        startActivity(Intent(requireContext(), MoreActivity::class.java))
        // Zero resource ids turn off the enter and exit animations for this activity switch.
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * The cast throws ClassCastException if the host activity is not MainActivity.
     */
    private fun onBackToMain(view: View) {
        (requireActivity() as MainActivity).showVpn()
    }
}
