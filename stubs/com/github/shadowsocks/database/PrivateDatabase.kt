// Stand-in for the shadowsocks engine's profile database (the engine is not served): profiles kept in memory.
package com.github.shadowsocks.database

class PrivateDatabase private constructor() {

    companion object {
        val m = PrivateDatabase()
    }

    private val profileDao = ProfileDao()

    fun c() = profileDao

    class ProfileDao {
        private val profiles = LinkedHashMap<Long, Profile>()
        private var lastId = 0L

        /** Deletes all profiles; returns how many there were. */
        @Synchronized
        fun b(): Int = profiles.size.also { profiles.clear() }

        @Synchronized
        fun c(): List<Profile> = profiles.values.toList()

        /** Stores the profile under a new id and returns that id. */
        @Synchronized
        fun d(profile: Profile): Long {
            profiles[++lastId] = profile
            return lastId
        }

        @Synchronized
        fun e(): List<Profile> = profiles.values.sortedBy { it.userOrder }

        /** Returns the number of profiles deleted. */
        @Synchronized
        fun f(profile: Profile): Int = if (profiles.remove(profile.id) != null) 1 else 0

        /** The order after the last profile's, or null when there is none. */
        @Synchronized
        fun g(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)

        @Synchronized
        fun h(id: Long): Profile? = profiles[id]
    }
}
