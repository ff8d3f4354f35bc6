package viewmodel

import androidx.databinding.BaseObservable

/**
 * The network test's two figures: the download and upload texts.
 */
class NetworkInfo : BaseObservable() {
    var upload: String? = null
        set(v) { field = v; notifyChange() }
    var download: String? = null
        set(v) { field = v; notifyChange() }
}
