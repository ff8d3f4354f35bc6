/*
 * Joins Supplier and KProperty under one name for a supplied value.
 */
package util.func

interface ScopedSupplier<V> : Supplier<V>, KProperty<V>
