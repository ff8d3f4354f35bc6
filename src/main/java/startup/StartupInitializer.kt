package startup

import android.app.Application
import com.google.firebase.FirebaseApp

object StartupInitializer {
    /** Sets up Firebase from the app's google-services values in res. */
    fun initialize(app: Application) {
        FirebaseApp.initializeApp(app)
    }
}
