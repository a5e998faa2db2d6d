/*
 * Merges Dns entries from an incoming LocalDataModel into the LocalData snapshot, then persists
 * the whole resulting list through the injected IDnsRepo. Each request entry is mapped to a core
 * Dns, and entries flagged as deleted are kept but marked inactive. The Realm-taking overloads
 * pass the caller's database down so that the repo writes there.
 */
package com.lorrovia.bpc.inventory.dns

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Dns
import com.lorrovia.core.models.LocalData
import com.garvefen.core.iRepo.IDnsRepo
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm
import org.koin.core.component.inject

/**
 * Implementation of dns service
 */
class DnsServiceImpl: BaseService(), IDnsService {
    /**
     * Koin resolves this on first use, so a missing IDnsRepo binding fails at the first call, not
     * at construction.
     */
    private val repo: IDnsRepo by inject()

    override suspend fun getDns(id: Int): Dns? {
        return repo.getDns(id)
    }

    @Throws(RepoException::class)
    override suspend fun updateDns(updateJson: LocalDataModel, localData: LocalData, database: Realm): LocalData {
        updateJson?.dns?.filterNotNull()?.forEach { requestDns ->
            val dns = ObjectMapper.dnsMapper.bpcToCore(requestDns, CycleAvoidingMappingContext())
            // Deletion is a soft flag: the entry stays in the list with active set to false and is
            // written like any other entry.
            if (requestDns.deleted){
                dns.active = false
            }
            // Replaces a stored entry with the same id. If localData.dns is null, incoming entries
            // are dropped.
            localData.dns?.removeAll { old -> old.id == dns.id }
            localData.dns?.add(dns)
        }
        // Example: stored ids [1, 2] and a request that deletes 2 give [1, 2 inactive], and both
        // entries are written, not just the changed one.
        localData.dns?.let { dnsList ->
            updateDns(dnsList, database)
        }
        return localData
    }

    @Throws(RepoException::class)
    override suspend fun updateDns(updateJson: LocalDataModel, localData: LocalData): LocalData {
        updateJson?.dns?.filterNotNull()?.forEach { requestDns ->
            val dns = ObjectMapper.dnsMapper.bpcToCore(requestDns, CycleAvoidingMappingContext())
            if (requestDns.deleted){
                dns.active = false
            }
            localData.dns?.removeAll { old -> old.id == dns.id }
            localData.dns?.add(dns)
        }
        // Does the same merge as the Realm overload, but the repo persists it to its own default
        // database.
        localData.dns?.let { updateDns(it) }
        return localData
    }

    @Throws(RepoException::class)
    override suspend fun updateDns(dnsList: List<Dns>) {
        repo.updateDns(dnsList)
    }

    @Throws(RepoException::class)
    override suspend fun updateDns(dnsList: List<Dns>, database: Realm) {
        repo.updateDns(dnsList, database)
    }
}
