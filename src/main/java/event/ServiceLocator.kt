package event

import java.util.concurrent.ConcurrentHashMap

/** One shared instance per class, created on first request. */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T =
        services.getOrPut(type) { type.getDeclaredConstructor().newInstance() } as T
}
