/*
 * Declares lookup of a Dns record by Int id and list updates, with and without a caller-supplied
 * Realm.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Dns
import io.realm.Realm

interface IDnsRepo {
    suspend fun getDns(id:Int):Dns?

    @Throws(RepoException::class)
    suspend fun updateDns(
        dnsList: List<Dns?>,
        database: Realm
    )
    /**
     * The overload without a Realm parameter; both overloads declare RepoException for Java
     * callers.
     */
    @Throws(RepoException::class)
    suspend fun updateDns(dnsList: List<Dns?>)
}
