/*
 * Wraps a list of NetworkId records, each holding a country, IP and name.
 */
package com.zenmerel.speedtest.manager.model

import androidx.annotation.Keep

@Keep
data class NetVpnInfo (
    val networkId: List<NetworkId>
)
