package util.func

/**
 * Marks the factories that create Supplier and Resolver instances.
 */
interface Scope
