package model

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/** Shared by MainActivity and its home tab. tabState is true while the home tab shows. */
class HomeViewModel : ViewModel() {
    val speedInfo = SpeedInfo()
    val wifiState = ObservableBoolean()
    val tabState = ObservableBoolean(true)
}
