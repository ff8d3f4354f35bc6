/*
 * Declares a value source that takes no input, callable directly, with a Scope factory type.
 */
package util.func

interface Supplier<V>: KProperty<V>, () -> V {
    fun factory(): SupplierFactory<V>
    fun get(): V

    interface SupplierFactory<V>: Scope, () -> V
}
