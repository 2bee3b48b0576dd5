/* Stand-in for the app-helper library's cache (not served): writes each value with Kryo to kryo_cache_KEY in the
 * temp folder (the app's cache folder on Android). */
package com.x.leo.apphelper.data.cache

import com.esotericsoftware.kryo.Kryo
import com.esotericsoftware.kryo.io.Output
import java.io.File
import java.io.FileOutputStream

object KryoCache {
    private val kryo = Kryo().apply { isRegistrationRequired = false }

    fun save(key: Int, value: Any) {
        val file = File(System.getProperty("java.io.tmpdir"), "kryo_cache_$key")
        Output(FileOutputStream(file)).use { kryo.writeClassAndObject(it, value) }
    }
}
