/*
 * Android Application that stores itself in a companion singleton, tracks Wi-Fi connection changes
 * through a broadcast receiver, and observes the process lifecycle. On process creation it runs
 * startup initialization, a one-time install-referrer lookup, ad-unit loading and a cold-start
 * analytics event. Each later return from the background opens a splash screen, and moving to the
 * background stops a VPN connect that is still under way. The companion holds app-wide flags that
 * the receiver and the observer read and write.
 */
package com.zenmerel.speedtest

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zenmerel.speedtest.main.MainActivity
import com.zenmerel.speedtest.splash.SplashActivity

import event.WifiStateEvent
import app.config.RemoteConfigManager
import app.wifi.ui.PreferenceDelegate
import startup.StartupInitializer
import analytics.Analytics
import vpn.VpnCleaner
import event.EventBus
import event.ServiceLocator

class NetApplication : Application() {

    /**
     * isOrganic and firstInitReferrer read and write through these delegates, passing the
     * application and their own property reference.
     */
    private val referrerPref = PreferenceDelegate<Boolean>("key_is_referrer", true)
    private val firstInitPref = PreferenceDelegate<Boolean>("key_first_init_referrer", true)

    var isOrganic: Boolean
        get() = referrerPref.getValue(this, ::isOrganic)
        set(value) {
            referrerPref.setValue(this, ::isOrganic, value)
        }
    var firstInitReferrer: Boolean
        get() = firstInitPref.getValue(this, ::firstInitReferrer)
        set(value) {
            firstInitPref.setValue(this, ::firstInitReferrer, value)
        }

    lateinit var wifiManager: WifiManager
    var isMainShown = false
    override fun onCreate() {
        super.onCreate()
        // Set first, so code reached through the companion can use instance during startup.
        instance = this
        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        registerNetworkReceiver()
        VpnCleaner.register(this, MainActivity::class)
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(NetworkLifecycle())
    }

    inner class NetworkStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action compares unequal here, so other intents fall to the empty branch.
            when (intent.action.equals(WIFI_ACTION_CONNECTION_CHANGED)) {
                true -> {
                    val wifiInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    // A missing extra, or any state other than CONNECTED, counts as disconnected.
                    val state = wifiInfo?.state?.let {
                        it == NetworkInfo.State.CONNECTED
                    } ?: false
                    // Only notify listeners when the connection state actually changes
                    if (isWifiConnected != state) {
                        val event = WifiStateEvent(state)
                        // The event is posted under the fully qualified name of its class.
                        ServiceLocator.get(EventBus::class.java)
                            .post(event::class.java.name, event, 0)
                    }
                    isWifiConnected = state
                }
                else -> {
                }
            }
        }
    }

    inner class NetworkLifecycle : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // ProcessLifecycleOwner sends ON_CREATE once per process, so this block runs once for
            // each app launch.
            StartupInitializer.initialize(this@NetApplication)
            // The flag is cleared only after an OK response, so a failed lookup is tried again on
            // the next process start.
            if (firstInitReferrer) {
                val referrerClient = InstallReferrerClient.newBuilder(instance).build()
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                firstInitReferrer = false
                                // An install is treated as organic when its referrer says so
                                referrerClient.installReferrer.run {
                                    // For example, a referrer of "utm_medium=Organic" lowercases
                                    // to contain "organic" and sets true, while "utm_source=ads"
                                    // sets false.
                                    isOrganic = installReferrer.lowercase().contains("organic")
                                }
                            }
                            else -> {
                            }
                        }
                        // The connection is closed whatever the response code was.
                        referrerClient.endConnection()
                    }

                    override fun onInstallReferrerServiceDisconnected() {

                    }

                })
            }
            RemoteConfigManager.loadAdUnits()
            Analytics.logEvent("Loading_MWifi_cold")
        }

        override fun onStart(owner: LifecycleOwner) {
            // The splash is shown only once the app has been in the background and is not held in
            // the foreground.
            if (appForeground || !wentToBackground) {
                return
            }
            // Records in the shared companion state that a warm-start splash was launched.
            isSplashShown = true
            val intent = Intent(this@NetApplication, SplashActivity::class.java).apply {
                // NEW_TASK is required because the activity is started from the Application
                // context and not from an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            Analytics.logEvent("Loading_MWifi_hot")
        }

        override fun onStop(owner: LifecycleOwner) {
            // This is never reset here, so on a cold start the first onStart returns early, and
            // every onStart after the first stop shows the splash unless appForeground is set.
            wentToBackground = true
            if (isVpnConnecting) {
                // A VPN connect still running when the app leaves the foreground is stopped.
                VpnCleaner.stop()
            }
        }
    }

    private fun registerNetworkReceiver() {
        val networkFilter = IntentFilter().apply {
            addAction(WIFI_ACTION_CONNECTION_CHANGED)
        }
        registerReceiver(NetworkStateReceiver(), networkFilter)
    }

    companion object {
        /**
         * Matches the value of WifiManager.NETWORK_STATE_CHANGED_ACTION.
         */
        private const val WIFI_ACTION_CONNECTION_CHANGED = "android.net.wifi.STATE_CHANGE"

        lateinit var instance: NetApplication
        var measuredSpeed: Long = 0
        var lastScanTime: Long = 0
        var isVpnConnected = false
        /**
         * It starts false, so the first CONNECTED broadcast posts an event and a first
         * disconnected broadcast does not.
         */
        var isWifiConnected = false
        var appForeground = false
        var isGuideAllowed = true
        var isSplashShown = false
        var isVpnConnecting = false
        var wentToBackground = false
    }
}
