/*
 * Checks that a ScopedSupplier and a Resolver can be called as Kotlin functions, both directly and
 * through the factories they return.
 */
package util.func

import org.junit.Assert.assertEquals
import org.junit.Test

class SupplierTest {
    @Test
    fun suppliersAndResolversAreFunctions() {
        val supplier = object : ScopedSupplier<Int> {
            override fun factory() = object : Supplier.SupplierFactory<Int> { override fun invoke() = 1 }
            override fun get() = 1
            override fun invoke() = get()
        }
        val resolver = object : Resolver<String, Int> {
            override fun factory() = object : Resolver.ResolverFactory<String, Int> { override fun invoke(p1: String) = p1.length }
            override fun get(t: String) = t.length
            override fun invoke(p1: String) = get(p1)
        }
        // Expected values: the supplier and its factory each give 1, and the resolver and its
        // factory each map "abc" to its length, 3.
        assertEquals(listOf(1, 1, 3, 3), listOf(supplier(), supplier.factory()(), resolver("abc"), resolver.factory()("abc")))
    }
}
