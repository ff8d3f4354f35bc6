package model

import androidx.lifecycle.ViewModel

/** The VPN tab's state, shared by MainActivity and VpnFragment. */
class VpnViewModel : ViewModel() {
    val vpnItem = VpnItem()

    /** True while a connect or disconnect attempt runs. */
    private var busy = false

    fun setLoading(loading: Boolean) {
        busy = loading
    }

    fun isLoading() = busy
}
