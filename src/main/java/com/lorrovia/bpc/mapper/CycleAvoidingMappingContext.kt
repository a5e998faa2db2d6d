package com.lorrovia.bpc.mapper

import androidx.annotation.Keep
import java.util.IdentityHashMap

/**
 * This class keeps track of already mapped objects to avoid infinite loops
 * when mapping object graphs that have reference cycles.
 */
@Keep
class CycleAvoidingMappingContext {
    /**
     * Identity keys keep equal but distinct sources apart, and the sources' own equals and
     * hashCode are never called.
     */
    private val knownInstances: MutableMap<Any, Any> = IdentityHashMap()
    @Suppress("UNCHECKED_CAST")
    fun <T> getMappedInstance(source: Any?, targetType: Class<T>?): T? {
        if (source == null) return null
        // This cast is unchecked, so a stored target of another type fails only where the caller
        // uses it.
        return knownInstances[source] as T?
    }

    fun storeMappedInstance(source: Any, target: Any) {
        knownInstances[source] = target
    }
}
