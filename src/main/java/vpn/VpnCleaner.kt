package vpn

import android.app.Activity
import android.app.Application
import com.github.shadowsocks.bg.BaseService
import store.ProfileStore
import kotlin.reflect.KClass

/**
 * Drives the VPN engine: which profile it uses, start, restart and stop.
 */
object VpnCleaner {

    private lateinit var app: Application

    /**
     * activityClass is the screen the engine's notification would open; the engine stand-in
     * shows no notification.
     */
    fun register(app: Application, activityClass: KClass<out Activity>) {
        this.app = app
    }

    fun select(id: Long) {
        ProfileStore.profileId = id
    }

    fun start() {
        BaseService.start(app, ProfileStore.profileId)
    }

    /** Reconnects with the selected profile. */
    fun restart() {
        stop()
        start()
    }

    fun stop() {
        BaseService.stop()
    }
}
