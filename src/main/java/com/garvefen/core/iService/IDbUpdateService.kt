/*
 * Declares one entry point that takes a whole LocalDataModel, plus one step per entity kind. Each
 * step takes the same payload with a LocalData and returns a LocalData, so one step's output can
 * be passed as the next step's input. No method here takes a Realm, unlike the entity services
 * whose update signatures these steps mirror.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel

interface IDbUpdateService {
    /**
     * Returns nothing. Its declared failures are AtomException and RepoException, which appear as
     * throws clauses for Java callers.
     */
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateLocalData(localDataApiResponse: LocalDataModel)
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateCountries(updatedJson: LocalDataModel, localData: LocalData): LocalData
    /**
     * updateCities and updateDataCenters declare only AtomException, whereas the other steps also
     * declare RepoException. Java callers see this difference in their throws clauses.
     */
    @Throws(AtomException::class)
    suspend fun updateCities(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateDns(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updatePackage(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateGroup(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateFeatures(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateProtocol(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class)
    suspend fun updateDataCenters(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateChannels(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updatePurpose(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class, RepoException::class)
    suspend fun updateMasterCustomAttributes(updatedJson: LocalDataModel, localData: LocalData): LocalData
}
