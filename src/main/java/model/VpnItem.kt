package model

import androidx.databinding.BaseObservable

/** The server the VPN tab shows; every change notifies the binding (field id 0). */
class VpnItem : BaseObservable() {
    var name: String? = null
        set(value) {
            field = value
            notifyChange()
        }
    var iconRes = 0
        set(value) {
            field = value
            notifyChange()
        }
}
