package model

/**
 * A VPN server row: its profile id, display name, flag code and host.
 */
data class NetworkItem(val id: Long, val countryName: String, val countryCode: String, val host: String)
