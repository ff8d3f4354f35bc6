// Stand-in for the shadowsocks VPN service (the engine is not served): it tunnels nothing, keeps its state in-process, reports each change and, while connected, broadcasts the device's traffic rates.
package com.github.shadowsocks.bg

import android.content.Context
import android.content.Intent
import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import app.wifi.ui.SpeedFormatter
import com.github.shadowsocks.database.PrivateDatabase
import java.util.concurrent.CopyOnWriteArrayList

object BaseService {

    enum class State { Idle, Connecting, Connected, Stopping, Stopped }

    /** Told on the main thread of each state, with the profile's name and an error message, if any. */
    fun interface Listener {
        fun stateChanged(state: State, profileName: String?, msg: String?)
    }

    private const val ACTION_TRAFFIC = "com.netwroke.my.update"
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<Listener>()
    private var traffic: Runnable? = null

    @Volatile
    var state = State.Idle
        private set

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Connects to the profile with this id; a missing profile ends Stopped with a message. */
    fun start(context: Context, profileId: Long) {
        val app = context.applicationContext
        handler.post {
            val profile = PrivateDatabase.profileDao.get(profileId)
            stopTraffic()
            report(State.Connecting, profile?.name, null)
            if (profile == null) {
                report(State.Stopped, null, "No profile with id $profileId")
            } else {
                report(State.Connected, profile.name, null)
                startTraffic(app)
            }
        }
    }

    fun stop() {
        handler.post {
            stopTraffic()
            report(State.Stopping, null, null)
            report(State.Stopped, null, null)
        }
    }

    private fun report(newState: State, profileName: String?, msg: String?) {
        state = newState
        listeners.forEach { it.stateChanged(newState, profileName, msg) }
    }

    /** Every second: the bytes sent (up) and received (down) since the last report, formatted per second. */
    private fun startTraffic(app: Context) {
        var tx = TrafficStats.getTotalTxBytes()
        var rx = TrafficStats.getTotalRxBytes()
        traffic = object : Runnable {
            override fun run() {
                val nowTx = TrafficStats.getTotalTxBytes()
                val nowRx = TrafficStats.getTotalRxBytes()
                app.sendBroadcast(
                    Intent(ACTION_TRAFFIC).setPackage(app.packageName)
                        .putExtra("up", SpeedFormatter.format(nowTx - tx))
                        .putExtra("down", SpeedFormatter.format(nowRx - rx))
                )
                tx = nowTx
                rx = nowRx
                handler.postDelayed(this, 1000)
            }
        }.also { handler.postDelayed(it, 1000) }
    }

    private fun stopTraffic() {
        traffic?.let(handler::removeCallbacks)
        traffic = null
    }
}
