/*
 * A Gson factory that sends sealed classes to SealedClassTypeAdapter and all other types to the
 * next adapter in Gson's chain.
 */
package com.gartedex.core.di

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.gartedex.core.util.gson.SealedClassTypeAdapter
import kotlin.reflect.KClass

class SealedClassAdapterFactory :TypeAdapterFactory {
    override  fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val rawType = type.rawType.kotlin

        // Sealed classes with no subclasses have an empty list and fall through to the delegate.
        return if (rawType.sealedSubclasses.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            SealedClassTypeAdapter(rawType as KClass<Any>, gson) as TypeAdapter<T>
        } else {
            // getDelegateAdapter skips this factory, so the lookup does not come back here.
            gson.getDelegateAdapter(this, type)
        }
    }
}
