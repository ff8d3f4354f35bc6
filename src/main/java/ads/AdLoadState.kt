/*
 * States an ad loader reports back; loadAd in AdManager reacts to each one.
 */
package ads

enum class AdLoadState {
	Loaded, Failed, Show, Click, Close
}
