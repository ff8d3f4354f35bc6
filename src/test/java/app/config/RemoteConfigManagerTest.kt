/*
 * Checks how the remote config manager builds its server list and ad unit map from built-in
 * defaults. It also checks how a later fetch treats the profiles an earlier fetch created. Before
 * every test the saved VPN and ad strings are blanked, so each test's first fetch starts from the
 * same state. The fetch helper calls init and then drains the main looper, so queued results have
 * landed before any assertion reads networkItems or adUnitIds.
 */
package app.config

import ads.AdLoadType
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.profile.ProfileManager
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.zenmerel.speedtest.NetApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vpn.VpnCleaner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    @Before
    fun clean() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java) // as Android starts the app
        ProfileManager.reset()
        // Cleared so that data saved by an earlier test cannot reach this test's fetch.
        RemoteConfigManager.saveVpnIpData = ""
        RemoteConfigManager.saveAdData = ""
    }

    private fun fetch() {
        RemoteConfigManager.init()
        // Runs whatever init queued on the main looper, so that networkItems and adUnitIds are
        // filled by the time the caller reads them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ids() = RemoteConfigManager.networkItems.map { it.id }

    @Test
    fun defaultsStandAfterTheFailedFetchAndComeBackAtTheNextColdStart() {
        fetch()
        val items = RemoteConfigManager.networkItems.toList()
        assertEquals(listOf("us", "de", "ja", "sg"), items.map { it.countryCode })
        assertEquals(listOf("127.0.0.1", "127.0.0.2", "127.0.0.3", "127.0.0.4"), items.map { it.host })
        // Each default server is backed by a stored profile, in sorted profile order, so the item
        // ids match the profile ids one for one.
        assertEquals(ProfileManager.getSortedProfiles()!!.map { it.id }, items.map { it.id })
        assertEquals(5, RemoteConfigManager.adUnitIds.size)
        assertEquals(listOf("ca-app-pub-3940256099942544/2247696110"), RemoteConfigManager.adUnitIds[AdLoadType.VPN])
        assertTrue(RemoteConfigManager.isGuideEnabled())

        // With both collections emptied, loadAdUnits alone refills them: the server list comes
        // back equal to the copy taken above, and the Finish unit is filled too.
        RemoteConfigManager.networkItems.clear()
        RemoteConfigManager.adUnitIds.clear()
        RemoteConfigManager.loadAdUnits()
        assertEquals(items, RemoteConfigManager.networkItems)
        assertEquals(listOf("ca-app-pub-3940256099942544/1033173712"), RemoteConfigManager.adUnitIds[AdLoadType.Finish])
    }

    @Test
    fun anUnchangedListKeepsTheProfilesAChangedOneResetsThemAndStopsTheVpn() {
        fetch()
        val first = ids()
        fetch()
        assertEquals(first, ids())

        // Starts the engine on the first server's profile, so that the changed list below has a
        // running connection to stop.
        VpnCleaner.select(first[0])
        VpnCleaner.start()
        shadowOf(Looper.getMainLooper()).idle()
        NetApplication.isVpnConnected = true
        // Saved data that no longer matches the list makes the next fetch treat the list as
        // changed: the service stops and all four profiles are replaced by new ids.
        RemoteConfigManager.saveVpnIpData = "{\"networkId\":[]}"
        fetch()
        assertEquals(BaseService.State.Stopped, BaseService.state)
        assertEquals(4, ProfileManager.getAllProfiles()!!.size)
        assertTrue(ids().none { it in first })
    }

    @Test
    fun aServerReusesTheStoredProfileWithItsHost() {
        fetch()
        val first = ids()
        // The third server's profile is swapped for a user-made one with the same host; the next
        // fetch adopts it in that slot instead of creating a fifth profile.
        ProfileManager.deleteProfile(ProfileManager.getProfile(first[2])!!)
        val mine = ProfileManager.createProfile(Profile(name = "mine", host = "127.0.0.3"))
        fetch()
        assertEquals(listOf(first[0], first[1], mine.id, first[3]), ids())
        assertEquals(4, ProfileManager.getAllProfiles()!!.size)
    }
}
