/*
 * Keeps saved profiles in the private database through its profile DAO: it creates, lists, fetches
 * and deletes them, and pairs a profile with its UDP fallback profile. The three read methods turn
 * a database that cannot be opened into an IOException. They log any other SQL error and return
 * null. Creating and resetting tell the single optional listener only after the database write has
 * finished.
 */
package app.profile

import android.database.sqlite.SQLiteCantOpenDatabaseException

import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile

import logging.Logger

import store.ProfileStore

import java.io.IOException
import java.io.Serializable
import java.sql.SQLException

object ProfileManager {

    private var listener: ProfileListener? = null

    fun createProfile(profile: Profile = Profile()): Profile {
        // The id is cleared before insertion and then replaced with the id that create returns.
        profile.id = 0
        val lastOrder = PrivateDatabase.profileDao.nextOrder()
        // A null result from nextOrder falls back to order 0.
        profile.userOrder = lastOrder ?: 0
        profile.id = PrivateDatabase.profileDao.create(profile)
        listener?.onProfileSaved(profile)
        return profile
    }

    fun reset(): Int {
        // The count returned is the one the DAO reports. ProfileStore is cleared as well before
        // the listener hears of the change.
        val total = PrivateDatabase.profileDao.deleteAll()
        ProfileStore.clear()
        listener?.onProfilesChanged()
        return total
    }

    data class ExpandedProfile(val main: Profile, val udpFallback: Profile?) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        /**
         * The second element is null when there is no fallback, so callers must handle a nullable
         * item.
         */
        fun toList() = listOf(main, udpFallback)
    }

    fun expandProfile(profile: Profile): ExpandedProfile {
        val id = profile.udpFallback
        // A missing fallback, or one whose lookup logs an SQL error, leaves udpFallback null. An
        // unopenable database propagates as IOException.
        return ExpandedProfile(profile, if (id != null) getProfile(id) else null)
    }

    fun getAllProfiles() = try {
        PrivateDatabase.profileDao.list()
    } catch (ex: SQLiteCantOpenDatabaseException) {
        throw IOException(ex)
    } catch (ex: SQLException) {
        Logger.log(ex)
        null
    }

    fun getSortedProfiles() = try {
        PrivateDatabase.profileDao.listByOrder()
    } catch (ex: SQLiteCantOpenDatabaseException) {
        throw IOException(ex)
    } catch (ex: SQLException) {
        Logger.log(ex)
        null
    }

    fun getProfile(id: Long) = try {
        PrivateDatabase.profileDao.get(id)
    } catch (ex: SQLiteCantOpenDatabaseException) {
        throw IOException(ex)
    } catch (ex: SQLException) {
        Logger.log(ex)
        null
    }

    fun deleteProfile(profile: Profile) {
        // check throws IllegalStateException unless exactly one row was removed. Unlike create and
        // reset, no listener is notified.
        check(PrivateDatabase.profileDao.delete(profile) == 1)
    }

    interface ProfileListener {
        fun onProfileSaved(profile: Profile)
        fun onProfilesChanged()
    }
}
