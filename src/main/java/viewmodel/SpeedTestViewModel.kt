package viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import model.SpeedInfo

/**
 * WifiTestActivity's model. The three ints pick the status icons (ImageBindings.setType), status
 * holds the SSID.
 */
class SpeedTestViewModel : ViewModel() {
    val scanState = ObservableInt()
    val uploadState = ObservableInt()
    val downloadState = ObservableInt()
    val wifiConnected = ObservableBoolean()
    val speedData = SpeedInfo()
    val networkInfo = NetworkInfo()
}
