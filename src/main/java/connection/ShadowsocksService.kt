package connection

import com.github.shadowsocks.bg.BaseService

/**
 * The VPN engine's service as a connected screen sees it.
 */
class ShadowsocksService {
    /** The ordinal of the engine's BaseService.State. */
    val state: Int
        get() = BaseService.state.ordinal
}
