package speed

import androidx.lifecycle.ViewModel

/**
 * SpeedActivity's model: the info its binding shows as value, subtitle and caption.
 */
class SpeedViewModel : ViewModel() {
    val info = SpeedInfo()
}
