/*
 * Provides a property delegate that reads and writes one key in the app's private "network"
 * SharedPreferences file. On a read, the type of the default value picks the typed getter. On a
 * write, the runtime type of the value picks the putter. Anything other than Long, Int, Boolean,
 * Float or String is Java-serialized into a URL-encoded string. Every property access goes
 * straight to the preferences, with no cached copy.
 */
package app.wifi.ui

import android.content.Context
import android.content.SharedPreferences

import com.zenmerel.speedtest.NetApplication

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.charset.Charset

import kotlin.reflect.KProperty

/**
 * SharedPreferences 委托
 *
 * 基本类型直接存取，其他类型序列化后以字符串保存。
 */
class PreferenceDelegate<T>(private val name: String, private val defaultValue: T) {

    companion object {
        /**
         * It is opened lazily on first use and shared by every delegate, so
         * NetApplication.instance must exist before any delegated property is touched.
         */
        private val prefs: SharedPreferences by lazy {
            NetApplication.instance.applicationContext
                .getSharedPreferences("network", Context.MODE_PRIVATE)
        }

        /** 移除指定 key */
        fun remove(key: String) {
            prefs.edit().remove(key).apply()
        }
    }

    private fun readValue(key: String, default: T): T {
        // The branch is picked by the default's type, not by the stored value. A null default goes
        // to the serialized branch, and when the key is absent the serialized default is decoded
        // back.
        return (when (default) {
            is Long -> prefs.getLong(key, default)
            is String -> prefs.getString(key, default)
            is Int -> prefs.getInt(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> deserialize(prefs.getString(key, serialize(default)))
        }) as T
    }

    private fun writeValue(key: String, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, serialize(value))
        }
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value in memory.
        editor.apply()
    }

    private fun serialize(`object`: Any?): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(`object`)
        // ISO-8859-1 maps each byte to exactly one char, so the bytes survive as a string. URL
        // encoding then turns that string into plain ASCII.
        val encoded = java.net.URLEncoder.encode(
            byteArrayOutputStream.toString("ISO-8859-1"),
            "UTF-8"
        )
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return encoded
    }

    @Suppress("UNCHECKED_CAST")
    private fun <A> deserialize(string: String?): A {
        // This reverses serialize: it URL-decodes the string, then turns ISO-8859-1 chars back
        // into the original bytes.
        val decoded = java.net.URLDecoder.decode(string, "UTF-8")
        val charset = Charset.forName("ISO-8859-1")
        val byteArrayInputStream = ByteArrayInputStream(decoded.toByteArray(charset))
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        // use closes the stream after readObject, even if readObject throws.
        return objectInputStream.use {
            it.readObject()
        } as A
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readValue(name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writeValue(name, value)
    }
}
