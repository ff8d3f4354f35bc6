/*
 * One network entry: country, IP and name, each a non-null String.
 */
package com.zenmerel.speedtest.manager.model

import androidx.annotation.Keep

@Keep
data class NetworkId (
    val netCountry: String,
    val netIp: String,
    val netName: String
)
