package event

/** Posted under its class name when the Wi-Fi connection state changes. */
data class WifiStateEvent(val isConnected: Boolean)
