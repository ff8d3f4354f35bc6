package model

/**
 * A VPN server row: its profile id, display name, flag code (contry) and host (avatar).
 */
data class NetworkItem(val id: Long, val countryName: String, val contry: String, val avatar: String)
