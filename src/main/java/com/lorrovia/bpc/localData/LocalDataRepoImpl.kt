/*
 * Stores and clears LocalData in the database inherited from BaseRepository, and reads a bundled
 * JSON asset as text. Saving maps the core model to its repository form before inserting, and
 * deleting runs deleteAll inside a transaction.
 */
package com.lorrovia.bpc.localData

import android.content.Context
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.LocalData
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.ILocalDataRepo
import org.koin.core.component.inject

internal class LocalDataRepoImpl : BaseRepository(), ILocalDataRepo {

    private val context by inject<Context>()

    override suspend fun getJsonStringFromLocalFolder(): String {
        // Reads the whole test.json asset into one string. use closes the reader even if reading
        // throws, and a missing asset throws from open.
        return context.assets.open("test.json").bufferedReader().use { it.readText() }
    }

    override suspend fun saveDataInDatabase(data: LocalData) {
        try {
            // A failure in either the mapping or the insert is rethrown as RepoException with code
            // _3001, keeping the original exception as the cause.
            insert(ObjectMapper.localDataMapper.coreToRepo(data, CycleAvoidingMappingContext()))
        } catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001,e)
        }
    }

    override suspend fun delete() {
        // Captures the inherited database once, so every step below, including cleanup, acts on
        // the same instance.
        val database = database
        try {
            database.beginTransaction()
            database.deleteAll()
            database.commitTransaction()
            closeDatabase(database)
        } catch (exception: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
        } finally {
            // finally runs on both paths, after a commit as well as after a failure.
            cancelTransaction(database)
            closeDatabase(database)
        }
    }
}
