/*
 * Stores the API URL config and the last successful URL in one Extras record, found each time with
 * the same QueryDataModel query. Reads find that record, map it through extrasMapper.fromRepo and
 * return one field. Writes read the record the same way, change one field, map it back with
 * coreToRepo and insert it. If any of these steps throws, a new Extras holding only that field is
 * inserted instead. The config is kept as a Gson JSON string and parsed back on read.
 */
package com.lorrovia.bpc.apiurl

import android.content.Context
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.Extras
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.IApiUrlRepo
import com.garvefen.core.models.BpcIApiUrlModel
import com.google.gson.Gson
import org.koin.core.component.inject

internal class ApiUrlRepoImpl : BaseRepository(), IApiUrlRepo {

    private val context: Context by inject()

    /**
     * Errors from find or the mapper propagate to the caller; only a null successfulUrl is turned
     * into RepoException 3008.
     */
    override suspend fun getLastSuccessfulUrl(): String {

                var databaseData = find(QueryDataModel("apiUrlJson", null, null, Extras::class.java))

        val mapper = ObjectMapper.extrasMapper

        var extras = mapper.fromRepo(
            source = databaseData,
            context = CycleAvoidingMappingContext()
        )

        val lastSuccessfulUrl = extras.successfulUrl

        if (lastSuccessfulUrl != null) {
            return lastSuccessfulUrl
        } else {
            throw RepoException(Errors.RepoErrorCodes._3008, null)
        }
    }


    /**
     * A null apiUrlJson makes Gson return null, which becomes RepoException 3001; malformed JSON
     * throws Gson's own exception instead.
     */
    override suspend fun getApiUrlsFromDb(): BpcIApiUrlModel {

        var databaseData = find(QueryDataModel("apiUrlJson", null, null, Extras::class.java))

        val mapper = ObjectMapper.extrasMapper

        var extras = mapper.fromRepo(
            source = databaseData,
            context = CycleAvoidingMappingContext()
        )

        return Gson().fromJson(
            extras.apiUrlJson, BpcIApiUrlModel::class.java
        )
            ?: run {
                throw RepoException(Errors.RepoErrorCodes._3001, null)
            }
    }

    @Suppress("SENSELESS_COMPARISON")
    override suspend fun saveApiUrlsInDb(apiUrlModel: BpcIApiUrlModel) {


        try {

            var databaseData = find(QueryDataModel("apiUrlJson", null, null, Extras::class.java))


            var extras = ObjectMapper.run {
                extrasMapper
                    .fromRepo(
                        source = databaseData,
                        context = CycleAvoidingMappingContext()
                    )
            }

            // Only apiUrlJson changes, so a successfulUrl already stored in the record is kept.
            extras.apply {
                apiUrlJson = Gson().toJson(apiUrlModel)
            }

            insert(
                ObjectMapper.extrasMapper
                    .coreToRepo(source = extras, context = CycleAvoidingMappingContext())
            )
        } catch (e: Exception) {

            // Reached when the lookup, mapping or first insert throws; the new record holds only
            // the config, and its other fields keep the Extras defaults.
            try {
                insert(
                    Extras().apply { apiUrlJson = Gson().toJson(apiUrlModel) }
                )
            } catch (e1: Exception) {
                // A failure here reaches the caller, and the first exception is dropped.
                throw e1
            }
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    override suspend fun saveLastSuccessfulUrl(url: String) {

        try {

            var databaseData = find(QueryDataModel("apiUrlJson", null, null, Extras::class.java))


            var extras = ObjectMapper.run {
                extrasMapper
                    .fromRepo(
                        source = databaseData,
                        context = CycleAvoidingMappingContext()
                    )
            }

            // Only successfulUrl changes, so an apiUrlJson already stored in the record is kept.
            extras.apply {
                successfulUrl = url
            }

            insert(
                ObjectMapper.extrasMapper
                    .coreToRepo(source = extras, context = CycleAvoidingMappingContext())
            )
        } catch (e: Exception) {

            try {
                // The new record holds only the URL, and its other fields keep the Extras
                // defaults.
                insert(
                    Extras().apply { successfulUrl = url }
                )
            } catch (e1: Exception) {
                throw e1
            }
        }
    }
}
