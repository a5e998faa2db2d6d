/*
 * Declares fetching a LocalDataModel inventory, turning a LocalDataModel into LocalData, saving a
 * model to the database, and a no-argument step that saves or updates the inventory.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel

interface ILocalDataService {
    @Throws(AtomException::class)
    suspend fun getInventoryFromS3Server(): LocalDataModel
    suspend fun saveDataInDatabase(localDataModel: LocalDataModel)
    suspend fun prepareDataForInsertion(localDataModel: LocalDataModel): LocalData
    suspend fun saveOrUpdateInventory()
}
