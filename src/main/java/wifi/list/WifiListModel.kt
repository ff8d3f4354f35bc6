/*
 * One Wi-Fi row: the network name, the channel text and an integer strength.
 */
package wifi.list

data class WifiListModel(val name: String, val channels: String, val strength: Int)
