package model

import androidx.databinding.BaseObservable
import kotlin.properties.Delegates.observable

/** The figures a screen shows; every change notifies the binding (field id 0). */
class SpeedInfo : BaseObservable() {
    var downText by observable("--") { _, _, _ -> notifyChange() }
    var upText by observable("--") { _, _, _ -> notifyChange() }
    var delayText by observable("--") { _, _, _ -> notifyChange() }
    var locationText by observable("--") { _, _, _ -> notifyChange() }
    var status by observable("") { _, _, _ -> notifyChange() }
}
