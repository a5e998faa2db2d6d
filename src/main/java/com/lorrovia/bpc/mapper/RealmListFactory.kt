package com.lorrovia.bpc.mapper

import io.realm.RealmList

/**
 * Creates the RealmList a mapper fills, registered in the context as the mapping of its source
 * list, so a list reached twice in one run maps to one target.
 */
object RealmListFactory {
    @JvmStatic
    fun <T> create(context: CycleAvoidingMappingContext, source: Any): RealmList<T> =
        RealmList<T>().also { context.storeMappedInstance(source, it) }
}
