/*
 * Checks how PluginOptions parses a semicolon-separated plugin string into an id and a map of
 * options, including backslash escapes, and how it serializes the map back.
 */
package com.github.shadowsocks.new_plugin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PluginOptionsTest {
    @Test
    fun parsesAndSerializesBack() {
        val options = PluginOptions("obfs-local;obfs=http;fast-open")
        assertEquals("obfs-local", options.id)
        // A key written without = maps to null.
        assertEquals(mapOf("obfs" to "http", "fast-open" to null), options)
        // Reparsing the serialized form gives back an equal map.
        assertEquals(options, PluginOptions(options.serialize(false)))
        // A different id makes two otherwise equal option sets unequal.
        assertNotEquals(options, PluginOptions("other", options.serialize()))
    }

    @Test
    fun escapes() {
        // A backslash escapes =, ; and itself inside keys and values, and serialize writes those
        // escapes back.
        val options = PluginOptions("p;k\\=1=a\\;b\\\\")
        assertEquals(mapOf("k=1" to "a;b\\"), options)
        assertEquals("k\\=1=a\\;b\\\\", options.serialize())
    }

    @Test
    fun onlyALeadingBareTokenIsTheId() {
        val options = PluginOptions("a=b;x")
        // A first token that holds = is an option rather than the id, so the id is empty.
        assertEquals("", options.id)
        assertEquals(mapOf("a" to "b", "x" to null), options)
        // An empty first token also leaves the id empty.
        assertEquals(mapOf("x" to null), PluginOptions(";x"))
        assertEquals("id", PluginOptions("id", "x").id)
        // When the id is given separately, it is not read from the options string.
        assertEquals(mapOf("x" to null), PluginOptions("id", "x"))
    }

    @Test
    fun emptyIdSerializesToNothing() {
        val options = PluginOptions("a=b")
        // With an empty id, serialize(false) yields an empty string even though the map holds a=b.
        assertEquals("", options.serialize(false))
        assertEquals("a=b", options.serialize())
    }
}
