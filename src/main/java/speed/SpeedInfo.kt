package speed

import androidx.databinding.BaseObservable

/**
 * The speed boost figures SpeedActivity shows; every change notifies as a whole (field id 0).
 */
class SpeedInfo : BaseObservable() {
    var value: String? = null
        set(v) { field = v; notifyChange() }
    var subtitle: String? = null
        set(v) { field = v; notifyChange() }
    var caption: String? = null
        set(v) { field = v; notifyChange() }
}
