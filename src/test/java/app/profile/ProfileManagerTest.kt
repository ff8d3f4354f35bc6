/*
 * Takes one set of profiles through the profile manager's whole cycle: creation, sorting, lookup,
 * expansion with a UDP fallback, deletion and reset.
 */
package app.profile

import com.github.shadowsocks.database.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.ProfileStore
import vpn.VpnCleaner

@RunWith(RobolectricTestRunner::class)
class ProfileManagerTest {

    @Test
    fun profilesAreCreatedListedSortedExpandedDeletedAndReset() {
        ProfileManager.reset()
        val a = ProfileManager.createProfile(Profile(name = "a", host = "127.0.0.1"))
        val b = ProfileManager.createProfile(Profile(name = "b", host = "127.0.0.2", udpFallback = a.id))
        // Each new profile takes the userOrder just after the previous one.
        assertEquals(a.userOrder + 1, b.userOrder)
        assertEquals(listOf(a, b), ProfileManager.getSortedProfiles())
        assertSame(b, ProfileManager.getProfile(b.id))
        // expandProfile pairs a profile with the profile named by its udpFallback id, or with null
        // when no fallback is set.
        assertEquals(listOf(b, a), ProfileManager.expandProfile(b).toList())
        assertEquals(listOf(a, null), ProfileManager.expandProfile(a).toList())

        ProfileManager.deleteProfile(a)
        assertEquals(listOf(b), ProfileManager.getAllProfiles())
        // Deleting a profile that is already gone throws instead of passing silently.
        assertThrows(IllegalStateException::class.java) { ProfileManager.deleteProfile(a) }

        VpnCleaner.select(b.id)
        // reset returns how many profiles it removed, here only b, and sets the selected profile
        // id back to 0.
        assertEquals(1, ProfileManager.reset())
        assertEquals(0L, ProfileStore.profileId)
        assertTrue(ProfileManager.getAllProfiles()!!.isEmpty())
    }
}
