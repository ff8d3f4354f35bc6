/*
 * Drives a VPN on/off switch screen. Tapping the switch either asks for VPN permission and then
 * selects a profile and connects through VpnCleaner, or starts a disconnect. Each attempt spins a
 * loading image for up to 5 seconds. A Finish ad Loaded or Failed event from the EventBus can cut
 * that short, and the animation's end decides the outcome from NetApplication.isSplashShown,
 * updates the switch and then shows the finish ad before the result screen. A ServiceConnector
 * bound for the lifetime of the view reports service state into NetApplication.isVpnConnected, and
 * the same EventBus feed places VPN native ads into layoutAd.
 */
package app.vpn

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.nativead.NativeAd
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.main.MainActivity
import com.zenmerel.speedtest.ui.vpn.VpnListActivity
import com.zenmerel.speedtest.ui.vpn.VpnResultActivity
import ads.AdLoadCallback
import ads.AdLoadState
import ads.AdLoadType
import ads.AdManager
import ads.bindFullLayout
import ads.bindMediaLayout
import app.config.RemoteConfigManager
import app.profile.ProfileManager
import app.ui.databinding.FragmentVpnBinding
import app.wifi.ui.CountryFlagMap
import androidx.activity.result.contract.ActivityResultContracts
import vpnpermission.RequestPermissionContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics.Analytics
import model.VpnViewModel
import vpn.VpnCleaner
import connection.ServiceConnector
import connection.ShadowsocksService
import event.EventBus
import event.ServiceLocator

class VpnFragment : Fragment(), ServiceConnector.Callback {


    /**
     * Registered in registerResultLaunchers from onViewCreated; its Boolean result means the
     * permission was denied.
     */
    private lateinit var vpnPermission: ActivityResultLauncher<Void?>
    private var binding : FragmentVpnBinding? = null
    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView, when
     * binding is null.
     */
    private val getBinding get() = checkNotNull(binding)
    /**
     * Shared with the host activity; its loading flag blocks taps on the switch and the server
     * list while an attempt runs.
     */
    private val viewModel: VpnViewModel by activityViewModels()
    /**
     * Replaced on every attempt. The Finish ad handler only touches it while the loading flag is
     * set, and each start method sets that flag just before assigning it.
     */
    private lateinit var animator: ObjectAnimator
    private lateinit var changeVpnResult:ActivityResultLauncher<Intent>
    /**
     * Set after a VPN native ad is placed in layoutAd and cleared when that ad is clicked.
     */
    var isAdShown: Boolean = false
    /**
     * Last outcome this screen knows of; sent to the result screen as the "connect" extra and used
     * by startConnectRestart to restore the switch when an attempt is dropped.
     */
    private var connected: Boolean = false
    /**
     * Set only when openResultAfterAd actually showed the finish ad. The ad's Close event then
     * opens the result screen exactly once.
     */
    private var resultPending: Boolean = false
    /**
     * Start time of the current attempt, read by the Finish ad handler to decide how long the
     * animation keeps running.
     */
    private var connectStartTime: Long = 0L
    private val connector = ServiceConnector(true)


    // Shows the finish ad; the result screen opens once it closes, or right away if none was shown.
    private fun openResultAfterAd(){
        if (!AdManager.showAd(AdLoadType.Finish,requireActivity())) {
            openVpnResult()
        } else {
            // The Close branch of the Finish ad handler in onViewCreated sees this flag, opens the
            // result screen and preloads the next Finish ad.
            resultPending = true
        }

    }

    /**
     * Waits 500 ms on the main thread and then asks for permission; a grant leads to chooseProfile
     * and startConnect.
     */
    fun connectAfterGuide() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            vpnPermission.launch(null)
        }
    }
    /**
     * Resets isSplashShown to false so that the check at animation end can tell whether it was set
     * during the attempt. The Finish ad loaded here is what can end the animation early. 2520
     * degrees over 5000 ms is seven full turns.
     */
    private fun startConnect(){
        Analytics.logEvent("MWifi_VPN_USE")
        NetApplication.isVpnConnecting = true
        NetApplication.isSplashShown = false
        connectStartTime = System.currentTimeMillis()
        VpnCleaner.start()
        AdManager.loadAd(AdLoadType.Finish)

        getBinding.ivVpnLoading.visibility = View.VISIBLE
        viewModel.setLoading(true)
        animator = ObjectAnimator.ofFloat(getBinding.ivVpnLoading, "rotation", 0f, 2520f).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.setLoading(false)
                    // Deferred until the fragment is resumed, so the outcome waits if the user
                    // left the screen. If isSplashShown is true by then, the attempt counts as not
                    // completed and the switch shows off.
                    lifecycleScope.launchWhenResumed {
                        NetApplication.isVpnConnecting = false
                        if (!NetApplication.isSplashShown) {
                            Analytics.logEvent("MWifi_VPN_USE_SUC")
                            connected = true
                            showConnectedUi()
                            openResultAfterAd()
                        } else {
                            showDisconnectedUi()
                        }
                    }
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    /**
     * Used when another server is picked while already connected. Unlike startConnect, it leaves
     * isVpnConnecting untouched during setup, calls VpnCleaner.restart only on success, and on a
     * dropped attempt restores the switch from connected.
     */
    private fun startConnectRestart(){
        Analytics.logEvent("MWifi_VPN_USE")
        NetApplication.isSplashShown = false
        connectStartTime = System.currentTimeMillis()
        AdManager.loadAd(AdLoadType.Finish)

        getBinding.ivVpnLoading.visibility = View.VISIBLE
        viewModel.setLoading(true)
        animator = ObjectAnimator.ofFloat(getBinding.ivVpnLoading, "rotation", 0f, 2520f).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.setLoading(false)
                    lifecycleScope.launchWhenResumed {
                        NetApplication.isVpnConnecting = false
                        if (!NetApplication.isSplashShown) {
                            Analytics.logEvent("MWifi_VPN_USE_SUC")
                            connected = true
                            showConnectedUi()
                            VpnCleaner.restart()
                            openResultAfterAd()
                        } else {
                            if (connected) {
                                showConnectedUi()
                            } else {
                                showDisconnectedUi()
                            }
                        }
                    }
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    /**
     * Tapped while connected; no permission is needed. A dropped attempt leaves the switch showing
     * connected.
     */
    private fun startDisconnect(){
        Analytics.logEvent("MWifi_VPN_USE")
        NetApplication.isSplashShown = false
        connectStartTime = System.currentTimeMillis()
        AdManager.loadAd(AdLoadType.Finish)

        getBinding.ivVpnLoading.visibility = View.VISIBLE
        viewModel.setLoading(true)
        animator = ObjectAnimator.ofFloat(getBinding.ivVpnLoading, "rotation", 0f, 2520f).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.setLoading(false)
                    lifecycleScope.launchWhenResumed {
                        // Unlike connect, a disconnect attempt never touches the connecting flag.
                        if (!NetApplication.isSplashShown) {
                            connected = false
                            showDisconnectedUi()
                            VpnCleaner.stop()
                            openResultAfterAd()
                        } else {
                            showConnectedUi()
                        }
                    }
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    /**
     * A selectedServerId of -1 means no explicit choice. In that case the first profile in natural
     * order is used, or id 0 when there are no profiles. take(1) makes the loop run at most once.
     */
    private fun chooseProfile(){
        if (MainActivity.selectedServerId == -1L ){
            val profiles = ProfileManager.getSortedProfiles()
            if (profiles.isNullOrEmpty()){
                VpnCleaner.select(0)
            } else{
                for (profile in profiles.sorted().take(1)){
                    VpnCleaner.select(profile.id)
                }
            }
        } else {
            VpnCleaner.select(MainActivity.selectedServerId)
        }
    }
    /**
     * Connected sets the global flag and Idle or Stopped clear it; any other state leaves it as it
     * was. Unlike onServiceConnected, this does not touch the switch UI.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        if (state != BaseService.State.Idle && state != BaseService.State.Stopped) {
            if (state == BaseService.State.Connected) {
                NetApplication.isVpnConnected = true
            }
        } else {
            NetApplication.isVpnConnected = false
        }
    }

    /**
     * service.state is an index into BaseService.State; a RemoteException counts as Idle.
     * Intermediate states leave both the flags and the UI unchanged.
     */
    override fun onServiceConnected(service: ShadowsocksService) {
        val state = try {
            BaseService.State.values()[service.state]
        } catch (e: RemoteException) {
            BaseService.State.Idle
        }
        if (state != BaseService.State.Idle && state != BaseService.State.Stopped) {
            if (state == BaseService.State.Connected) {
                NetApplication.isVpnConnected = true
                connected = true
                showConnectedUi()
            }
        } else {
            NetApplication.isVpnConnected = false
            connected = false
            showDisconnectedUi()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding starts before the view is inflated and ends with the view.
        connector.connect(requireContext(), this)

        binding = FragmentVpnBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    /**
     * Unbinds before the binding is cleared, so no service callback is registered once the views
     * are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        connector.disconnect(requireContext())
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.viewModel = viewModel
        registerResultLaunchers()



        // While connected a tap disconnects directly; otherwise it goes through the permission
        // launcher, whose grant connects.
        getBinding.ivVpnBackground.setOnClickListener {
            if (!viewModel.isLoading()) {
                if (NetApplication.isVpnConnected) {
                    startDisconnect()
                } else {
                    vpnPermission.launch(null)
                }
            }
        }

        getBinding.ivVpnStatus.setOnClickListener {
            if (!viewModel.isLoading()) {
                if (NetApplication.isVpnConnected) {
                    startDisconnect()
                } else {
                    vpnPermission.launch(null)
                }
            }
        }

        // A result code of 1 from this list screen triggers the reconnect logic in
        // registerResultLaunchers.
        getBinding.layoutList.setOnClickListener {
            if (!viewModel.isLoading()) {
                changeVpnResult.launch(Intent(requireContext(), VpnListActivity::class.java))
            }
        }

        updateServerLabel()

        // Tied to the view lifecycle, so the observation stops when the view is destroyed and a
        // recreated view observes again.
        viewLifecycleOwner.lifecycleScope.launch {
            ServiceLocator.get(EventBus::class.java)
                .observe<AdLoadCallback>(AdLoadCallback::class.java.name, false) {
                    // VPN native ads: a click clears the container. A load takes the cached ad and
                    // inflates the full layout for non-organic users or the media layout for
                    // organic ones, replacing any earlier ad.
                    if (it.adLoadType == AdLoadType.VPN){
                        if (it.adLoadState == AdLoadState.Click){
                            isAdShown = false

                            getBinding.layoutAd.removeAllViews()
                        } else if (it.adLoadState == AdLoadState.Loaded){
                            val cachedAd = AdManager.takeCachedAd(it.adLoadType)
                            if (cachedAd is NativeAd) {
                                val binding =
                                    if (!NetApplication.instance.isOrganic) {
                                        app.ui.databinding.LayoutBigAdBinding.inflate(layoutInflater).also {
                                            it.nativeAd = cachedAd
                                            cachedAd.bindFullLayout(it)

                                        }
                                    } else {
                                        app.ui.databinding.VpnAdBinding.inflate(layoutInflater).also {
                                            it.nativeAd = cachedAd
                                            cachedAd.bindMediaLayout(it)
                                        }
                                    }

                                getBinding.layoutAd.removeAllViews()
                                getBinding.layoutAd.addView(binding.root)
                                AdManager.recordShow(it.adLoadType)
                                isAdShown= true

                            }
                        }
                    } else if (it.adLoadType == AdLoadType.Finish){
                        if (it.adLoadState == AdLoadState.Close) {
                            if (resultPending) {
                                openVpnResult()
                                AdManager.loadAd(AdLoadType.Finish)
                            }
                            resultPending = false
                        } else if (it.adLoadState == AdLoadState.Loaded || it.adLoadState == AdLoadState.Failed) {
                            // Example: an ad event 800 ms after the start gives elapsed 800 <
                            // 2000, so the cancel comes 2000 ms later, at about 2800 ms. An event
                            // at 3000 ms cancels at once. With no event the animation runs its
                            // full 5000 ms. Cancelling still fires onAnimationEnd, so the outcome
                            // logic runs either way.
                            if (viewModel.isLoading()) {
                                val elapsed = System.currentTimeMillis() - connectStartTime
                                // Keep the loading animation running for a while before ending it
                                if (elapsed < 2000L) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        delay(2000L)
                                        animator.cancel()
                                    }
                                } else {
                                    animator.cancel()
                                }
                            }
                        }
                    }
                }
        }

    }

    private fun showConnectedUi() {
        getBinding.ivVpnLoading.visibility = View.GONE
        getBinding.ivVpnIcon.visibility = View.INVISIBLE
        getBinding.ivVpnStatus.setImageResource(R.drawable.ic_vpn_connect_icon)
        getBinding.ivVpnBackground.setImageResource(R.drawable.ic_vpn_switch_on)
    }

    private fun showDisconnectedUi() {
        getBinding.ivVpnLoading.visibility = View.GONE
        getBinding.ivVpnIcon.visibility = View.VISIBLE
        getBinding.ivVpnStatus.setImageResource(R.drawable.ic_vpn_main_icon)
        getBinding.ivVpnBackground.setImageResource(R.drawable.ic_vpn_switch_off)
    }

    /**
     * Carries the current connected value, so it must run after the outcome has been stored.
     */
    private fun openVpnResult() {
        val vpnResultIntent = Intent(requireContext(), VpnResultActivity::class.java)
        vpnResultIntent.putExtra("connect", connected)
        startActivity(vpnResultIntent)
    }


    private fun registerResultLaunchers(){

        // A denial only shows a toast. A grant selects the profile first, because startConnect
        // calls VpnCleaner.start on whatever was selected.
        vpnPermission = registerForActivityResult(
            RequestPermissionContract()
        ) { denied ->
            if (denied) {
                Toast.makeText(
                    requireContext(),
                    "Permission denied to create a VPN service",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                chooseProfile()

                startConnect()
            }
        }


        changeVpnResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The server list returns 1 when another server was picked
            if (it.resultCode == 1) {
                updateServerLabel()
                chooseProfile()
               // While connected, the new profile is applied through a restart without asking
               // again. Otherwise the permission flow connects with the newly selected profile.
               if (NetApplication.isVpnConnected){
                   startConnectRestart()
               } else {
                   vpnPermission.launch(null)
               }
            }
        }
    }

    /**
     * An id of -1, or an id not found in networkItems, falls back to the smart servers icon and
     * label. It writes straight onto viewModel.vpnItem.
     */
    private fun updateServerLabel() {
        if (MainActivity.selectedServerId != -1L) {
            val selectedItem = RemoteConfigManager.networkItems
                .firstOrNull { it.id == MainActivity.selectedServerId }
            if (selectedItem != null) {
                viewModel.vpnItem.iconRes =
                    CountryFlagMap.getFlagResource(selectedItem.countryCode)
                viewModel.vpnItem.name = selectedItem.countryName
            } else {
                viewModel.vpnItem.iconRes = R.drawable.ic_smart
                viewModel.vpnItem.name = getString(R.string.smart_servers)
            }
        } else {
            viewModel.vpnItem.iconRes = R.drawable.ic_smart
            viewModel.vpnItem.name = getString(R.string.smart_servers)
        }
    }

}
