package model

import androidx.databinding.BaseObservable

/** The figures a screen shows; every change notifies the binding (field id 0). */
class SpeedInfo : BaseObservable() {
    var downText = "--"
        set(value) {
            field = value
            notifyChange()
        }
    var upText = "--"
        set(value) {
            field = value
            notifyChange()
        }
    var delayText = "--"
        set(value) {
            field = value
            notifyChange()
        }
    var locationText = "--"
        set(value) {
            field = value
            notifyChange()
        }
    var status = ""
        set(value) {
            field = value
            notifyChange()
        }
}
