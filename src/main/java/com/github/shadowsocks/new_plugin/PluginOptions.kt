/*
 * Holds plugin options as a map from keys to optional values plus a separate id, parsed from and
 * written back to a ';'-separated string where '\' escapes the next character. The private
 * constructor tokenizes the input, and serialize escapes every key, value and id so its output
 * parses back to the same options. equals and hashCode take the id into account along with the map
 * entries.
 */
package com.github.shadowsocks.new_plugin

import java.util.Objects
import java.util.StringTokenizer

class PluginOptions() : HashMap<String, String?>() {
    constructor(options: String?) : this(options, true)

    var id: String = ""

    constructor(id: String, options: String?) : this(options, false) {
        this.id = id
    }

    /**
     * Parses `key=value` pairs separated by ';', where '\' escapes the next character.
     * A leading bare token is taken as the id when [firstIsId] is set.
     */
    private constructor(options: String?, firstIsId: Boolean) : this() {
        if (options.isNullOrEmpty()) return
        if (options.any { it.isISOControl() }) error("No control characters allowed.")

        // The extra ';' flushes the last pair, and delimiters come back as tokens so escapes and
        // separators can be told apart; with the id flag set, "a=1;b" gives a→"1" and b→null.
        val tokens = StringTokenizer("$options;", "\\=;", true)
        val sb = StringBuilder()
        var key: String? = null
        var first = firstIsId
        while (tokens.hasMoreTokens())
            // After a '\' the next token is appended as is, so an escaped '=' or ';' stays part of
            // the key or value.
            when (val token = tokens.nextToken()) {
                "\\" -> sb.append(tokens.nextToken())
                "=" -> if (key == null) {
                    key = sb.toString()
                    sb.setLength(0)
                } else sb.append(token)
                ";" -> {
                    if (key != null) {
                        put(key, sb.toString())
                        key = null
                    } else if (sb.isNotEmpty()) {
                        // Only a bare token in the first segment becomes the id, since first is
                        // cleared after every ';', even one that ends an empty segment.
                        if (first) {
                            id = sb.toString()
                        } else {
                            put(sb.toString(), null)
                        }
                    }
                    sb.setLength(0)
                    first = false
                }
                else -> sb.append(token)
            }
    }

    override fun equals(other: Any?) = this === other || javaClass == other?.javaClass && super.equals(other) && id == (other as PluginOptions).id

    private fun StringBuilder.appendEscaped(s: String) = s.asSequence().fold(this) { sb, c ->
        when (c) {
            '\\', '=', ';' -> sb.append('\\')
        }
        sb.append(c)
    }

    override fun hashCode() = Objects.hash(super.hashCode(), id)

    fun serialize(idExcluded: Boolean = true): String = StringBuilder().run {
        if (!idExcluded) {
            // When the id is required but empty, the whole result is empty and no entries are
            // written.
            if (id.isEmpty()) return ""
            appendEscaped(id)
        }
        for ((k, v) in entries) {
            // isNotEmpty checks the StringBuilder receiver, so ';' goes before an entry only when
            // something has already been written.
            if (isNotEmpty()) append(';')
            appendEscaped(k)
            if (v != null) append('=').appendEscaped(v)
        }
        toString()
    }

    override fun toString(): String = serialize()
}
