package store

/**
 * The selected VPN profile: VpnCleaner.select sets it and the VPN start uses it.
 */
object ProfileStore {
    var profileId = 0L

    fun clear() {
        profileId = 0L
    }
}
