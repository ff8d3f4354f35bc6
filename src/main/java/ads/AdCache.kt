/*
 * Pairs a cached ad object with the epoch-millisecond time it was stored.
 */
package ads

internal data class AdCache(val time: Long, var ad: Any)
