// Stand-in for the shadowsocks engine's profile database (the engine is not served): profiles kept in memory.
package com.github.shadowsocks.database

class PrivateDatabase private constructor() {

    companion object {
        val profileDao = ProfileDao()
    }

    class ProfileDao {
        private val profiles = LinkedHashMap<Long, Profile>()
        private var lastId = 0L

        /** Deletes all profiles; returns how many there were. */
        @Synchronized
        fun deleteAll(): Int = profiles.size.also { profiles.clear() }

        @Synchronized
        fun list(): List<Profile> = profiles.values.toList()

        /** Stores the profile under a new id and returns that id. */
        @Synchronized
        fun create(profile: Profile): Long {
            profiles[++lastId] = profile
            return lastId
        }

        @Synchronized
        fun listByOrder(): List<Profile> = profiles.values.sortedBy { it.userOrder }

        /** Returns the number of profiles deleted. */
        @Synchronized
        fun delete(profile: Profile): Int = if (profiles.remove(profile.id) != null) 1 else 0

        /** The order after the last profile's, or null when there is none. */
        @Synchronized
        fun nextOrder(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)

        @Synchronized
        fun get(id: Long): Profile? = profiles[id]
    }
}
