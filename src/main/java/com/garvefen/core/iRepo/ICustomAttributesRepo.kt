/*
 * Declares access to master and plain custom attributes keyed by String id, with single-add and
 * list-update writes for master attributes.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.MasterCustomAttribute
import io.realm.Realm

interface ICustomAttributesRepo {
    /**
     * Nullable lookup by String id, unlike the Int ids of several other stores.
     */
    suspend fun getMasterCustomAttribute(id:String): MasterCustomAttribute?

    @Throws(RepoException::class)
    suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>
    )

    /**
     * Adds one attribute, whereas updateMasterCustomAttribute takes a list.
     */
    @Throws(RepoException::class)
    suspend fun addMasterCustomAttribute(masterCustomAttribute: MasterCustomAttribute)

    /**
     * The same list update through a caller-supplied Realm. Its list elements are non-null, unlike
     * most update methods here.
     */
    @Throws(RepoException::class)
    suspend fun updateMasterCustomAttribute(
        masterCustomAttribute: List<MasterCustomAttribute>,
        database: Realm
    )

    /**
     * Reads the CustomAttribute type, distinct from MasterCustomAttribute, and the result is
     * nullable.
     */
    suspend fun getCustomAttribute(id:String): CustomAttribute?
}
