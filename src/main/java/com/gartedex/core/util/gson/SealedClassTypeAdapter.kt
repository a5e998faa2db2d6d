/*
 * Serializes a sealed class as a one-key JSON object whose key names the concrete subclass. write
 * produces that key from the class name, and read finds the subclass by the key and lets Gson
 * parse the inner value. Both sides must agree on simple names, so two subclasses with the same
 * simple name cannot be told apart.
 */
package com.gartedex.core.util.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

import kotlin.reflect.KClass

class SealedClassTypeAdapter<T : Any>(
    private val kClass: KClass<T>,
    private val gson: Gson
) : TypeAdapter<T>() {
    // Values are wrapped as { "SubclassSimpleName": data }
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): T {
        return run {
            jsonReader.beginObject()
            val expectedClassName = jsonReader.nextName()
            val objectClass = kClass.sealedSubclasses.find {
                // Matches the key exactly against the subclass simple name.
                it.simpleName == expectedClassName
            } ?: run {
                // An unknown key fails the whole read with a plain Exception, not an IOException.
                throw Exception("$expectedClassName is not found to be a data class of the sealed class ${kClass.qualifiedName}")
            }
            val dataObject = gson.fromJson<T>(jsonReader, objectClass.java)
            jsonReader.endObject()
            // For object subclasses, the singleton is returned instead of Gson's new instance, so
            // equality and when-branches on objects keep working.
            return objectClass.objectInstance ?: dataObject
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: T) {
        val json = gson.toJson(value)
        out.run {
            beginObject()
            // The key is the last segment of the canonical name, e.g. "a.b.Outer.Success" gives
            // "Success", matching simpleName in read; jsonValue writes the Gson output as raw
            // JSON.
            name(value::class.java.canonicalName?.split(".")?.last()).jsonValue(json)
            endObject()
        }
    }
}
