/*
 * Ad placements; each one keys the ad cache, the ad format and its own show and click caps.
 */
package ads

enum class AdLoadType {
	Loading, Main, Finish, Result, VPN
}
