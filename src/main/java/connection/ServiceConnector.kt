package connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService

/**
 * Connects a screen to the VPN engine: once connected it hands over the service, then reports
 * every state change. The engine runs in this process, so there is no service death to listen for.
 */
class ServiceConnector(listenForDeath: Boolean) {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: ShadowsocksService)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: BaseService.Listener? = null

    fun connect(context: Context, callback: Callback) {
        listener = BaseService.Listener(callback::stateChanged).also(BaseService::addListener)
        // Like a service binding, the connection is reported later on the main thread.
        handler.post { callback.onServiceConnected(ShadowsocksService()) }
    }

    /** Stops the reports, including a connection not yet reported. */
    fun disconnect(context: Context) {
        listener?.let(BaseService::removeListener)
        listener = null
        handler.removeCallbacksAndMessages(null)
    }
}
