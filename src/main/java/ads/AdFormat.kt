/*
 * Names the three formats an ad slot can be loaded as.
 */
package ads

enum class AdFormat {
	Interstitial, Native, Banner
}
