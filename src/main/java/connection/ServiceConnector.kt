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

    fun connect(context: Context, callback: Callback) {
        BaseService.addListener(callback::stateChanged)
        // Like a service binding, the connection is reported later on the main thread.
        Handler(Looper.getMainLooper()).post { callback.onServiceConnected(ShadowsocksService()) }
    }
}
