/*
 * Keeps the server network list and the ad unit ID lists in memory, filling them from Firebase
 * Remote Config after a fetch and, between fetches, from JSON strings saved in preferences. init
 * starts a fetch-and-activate. When it completes, whether or not it succeeded, the network JSON,
 * the guide flag and the ad JSON are read in that order, and the outcome is logged. If the network
 * JSON differs from the saved copy, a connected VPN is stopped and ProfileManager is reset before
 * entries are rebuilt. loadAdUnits restores both lists from the saved strings without any network
 * call.
 */
package app.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.manager.model.NetAdValue
import com.zenmerel.speedtest.manager.model.NetVpnInfo
import com.github.shadowsocks.database.Profile
import ads.AdLoadType
import analytics.Analytics
import model.NetworkItem
import app.profile.ProfileManager
import app.remoteconfig.remoteConfig
import vpn.VpnCleaner
import app.wifi.ui.PreferenceDelegate

object RemoteConfigManager {

    /**
     * Created on first use, so nothing touches Firebase until init or a parse needs it.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy { Firebase.remoteConfig }

    /**
     * Cleared and refilled on every parseVpnInfo call, with one entry per networkId item in the
     * JSON.
     */
    val networkItems = ArrayList<NetworkItem>()
    /**
     * Replaced as a whole on each parse or fallback, with one list per AdLoadType key.
     */
    val adUnitIds = HashMap<AdLoadType, ArrayList<String>>()

    var saveVpnIpData: String
            by PreferenceDelegate("key_vpn_ip_data", "")

    var saveAdData: String
            by PreferenceDelegate("key_ad_id_data", "")

    /**
     * Stays true until a completed fetch reads the remote flag.
     */
    private var guideEnabled = true

    fun init() {
        Analytics.log("My_Firebase")
        remoteConfig.setDefaultsAsync(R.xml.remote_config)

        // The listener also runs on failure, so the getters then return previously activated
        // values or the XML defaults.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                updateNetworkConfig()
                loadGuideFlag()
                updateAdConfig()
                Analytics.log(
                    if (task.isSuccessful) {
                        "My_Firebase_Suc"
                    } else {
                        "My_Firebase_Fail"
                    }
                )
            }
    }

    private fun updateNetworkConfig() {
        val liveVpnIpData = remoteConfig.getString("networkV")

        // The comparison must happen before the assignment below overwrites the saved copy.
        if (saveVpnIpData != liveVpnIpData) {
            if (NetApplication.isVpnConnected) {
                VpnCleaner.stop()
            }
            ProfileManager.reset()
        }

        saveVpnIpData = liveVpnIpData
        parseVpnInfo(liveVpnIpData)
    }

    private fun parseVpnInfo(json: String?) {
        networkItems.clear()

        val model = Gson().fromJson(json, NetVpnInfo::class.java)
        val profiles = ProfileManager.getAllProfiles().orEmpty()

        model.networkId.forEach { item ->
            val existingProfile = profiles.firstOrNull { it.host == item.netIp }
            val resolvedProfile = existingProfile ?: ProfileManager.createProfile(
                Profile(name = item.netName, host = item.netIp)
            )

            networkItems.add(
                NetworkItem(
                    resolvedProfile.id,
                    item.netName,
                    item.netCountry,
                    resolvedProfile.host
                )
            )
        }
    }

    private fun updateAdConfig() {
        saveAdData = remoteConfig.getString("wificonfig1019")
        parseAdConfig(saveAdData)
    }

    private fun parseAdConfig(json: String?) {
        val model = Gson().fromJson(json, NetAdValue::class.java)

        adUnitIds.clear()
        // Each list is copied into a new ArrayList, so later edits to the map do not change the
        // parsed model.
        adUnitIds[AdLoadType.Loading] = ArrayList(model.start_chaping1)
        adUnitIds[AdLoadType.Main] = ArrayList(model.wifiHome_native1)
        adUnitIds[AdLoadType.Finish] = ArrayList(model.sacnningA_chaping2)
        adUnitIds[AdLoadType.Result] = ArrayList(model.Ajieguo_nvtive2)
        adUnitIds[AdLoadType.VPN] = ArrayList(model.VHome_native3)
    }

    fun loadAdUnits() {
        // The preference default is an empty string, so saved JSON is parsed only after a fetch
        // has stored it.
        if (saveVpnIpData.isNotEmpty()) {
            parseVpnInfo(saveVpnIpData)
        }

        if (saveAdData.isNotEmpty()) {
            parseAdConfig(saveAdData)
        } else {
            // Without saved ad JSON, every key gets a single placeholder ID.
            adUnitIds.clear()
            adUnitIds[AdLoadType.Loading] = arrayListOf("YOUR_AD_UNIT_ID_LOADING")
            adUnitIds[AdLoadType.Main] = arrayListOf("YOUR_AD_UNIT_ID_MAIN")
            adUnitIds[AdLoadType.Finish] = arrayListOf("YOUR_AD_UNIT_ID_FINISH")
            adUnitIds[AdLoadType.Result] = arrayListOf("YOUR_AD_UNIT_ID_RESULT")
            adUnitIds[AdLoadType.VPN] = arrayListOf("YOUR_AD_UNIT_ID_VPN")
        }
    }

    private fun loadGuideFlag() {
        guideEnabled = remoteConfig.getBoolean("MwifiGuide")
    }

    fun isGuideEnabled(): Boolean = guideEnabled
}
