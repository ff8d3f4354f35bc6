package viewmodel

import androidx.databinding.BaseObservable

/**
 * The network test's two figures: frequency holds the download text, signal the upload text.
 */
class NetworkInfo2 : BaseObservable() {
    var signal: String? = null
        set(v) { field = v; notifyChange() }
    var frequency: String? = null
        set(v) { field = v; notifyChange() }
}
