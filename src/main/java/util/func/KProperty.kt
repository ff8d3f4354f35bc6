package util.func

/**
 * A value of type V that Supplier and Resolver hand out.
 */
interface KProperty<V>
