/*
 * Declares a value computed from an input, callable directly, with a Scope factory type.
 */
package util.func

interface Resolver<T, V>: KProperty<V>, (T) -> V {
    fun factory(): ResolverFactory<T, V>
    fun get(t: T): V

    interface ResolverFactory<T, V>: Scope, (T) -> V
}
