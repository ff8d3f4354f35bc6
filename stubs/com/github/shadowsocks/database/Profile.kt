// Stand-in for the shadowsocks engine's server profile (the engine is not served): only the fields the app uses.
package com.github.shadowsocks.database

import java.io.Serializable

class Profile(
    var id: Long = 0,
    var name: String = "",
    var host: String = "",
    var userOrder: Long = 0,
    var udpFallback: Long? = null,
) : Comparable<Profile>, Serializable {

    override fun compareTo(other: Profile) = compareValuesBy(this, other, Profile::userOrder, Profile::id)
}
