/*
 * Event payload naming an ad placement and its new state, posted on the event bus.
 */
package ads

data class AdLoadCallback(val adLoadType: AdLoadType, val adLoadState: AdLoadState, var isVpnFinish:Boolean = false)
