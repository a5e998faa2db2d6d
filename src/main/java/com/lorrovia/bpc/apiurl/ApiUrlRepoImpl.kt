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
     * Reads the Extras row keyed by "apiUrlJson", which also carries the last successful URL.
     */
    override suspend fun getLastSuccessfulUrl(): String {

        // If find returns anything but an Extras, this cast throws before the null check below.
        var databaseData = find(QueryDataModel(
            columnName = "apiUrlJson",
            clazz = Extras::class.java)
        ) as Extras

        val mapper = ObjectMapper.getExtrasMapper()

        var extras = mapper.fromRepo(
            fromModel = databaseData,
            context = CycleAvoidingMappingContext()
        )

        val lastSuccessfulUrl = extras.getSuccessfulUrl()

        // A row with no stored URL is reported as RepoException 3008 instead of returning null.
        if (lastSuccessfulUrl != null) {
            return lastSuccessfulUrl
        } else {
            throw RepoException(Errors.RepoErrorCodes._3008)
        }
    }


    override suspend fun getApiUrlsFromDb(): BpcIApiUrlModel {

        var databaseData = find(QueryDataModel(
            columnName = "apiUrlJson",
            clazz = Extras::class.java
        )) as Extras

        val mapper = ObjectMapper.getExtrasMapper()

        var extras = mapper.fromRepo(
            fromModel = databaseData,
            context = CycleAvoidingMappingContext()
        )

        // Gson returns null for null JSON, which is reported as RepoException 3001.
        return Gson().fromJson(
            extras.getApiUrlJson(), BpcIApiUrlModel::class.java
        )
            ?: run {
                throw RepoException(Errors.RepoErrorCodes._3001)
            }
    }

    @Suppress("SENSELESS_COMPARISON")
    override suspend fun saveApiUrlsInDb(apiUrlModel: BpcIApiUrlModel) {


        // Updating the existing row keeps its other fields, such as the last successful URL.
        try {

            var databaseData = find(QueryDataModel(
                columnName = "apiUrlJson",
                clazz = Extras::class.java
            )) as Extras


            var extras = ObjectMapper.run {
                getExtrasMapper()
                    .fromRepo(
                        fromModel = databaseData,
                        context = CycleAvoidingMappingContext()
                    )
            }

            extras.apply {
                setApiUrlJson(Gson().toJson(apiUrlModel))
            }

            insert(
                toModel = ObjectMapper.getExtrasMapper()
                    .coreToRepo(fromModel = extras, context = CycleAvoidingMappingContext())
            )
        } catch (e: Exception) {

            // Any failure above, including no row found, falls back to a new Extras holding only
            // this JSON; a second failure propagates.
            try {
                insert(
                    Extras().apply { setApiUrlJson(Gson().toJson(apiUrlModel)) }
                )
            } catch (e1: Exception) {
                throw e1
            }
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    override suspend fun saveLastSuccessfulUrl(url: String) {

        // Same read-modify-write as saveApiUrlsInDb, so the stored API URL JSON is kept.
        try {

            var databaseData = find(QueryDataModel(
                columnName = "apiUrlJson",
                clazz = Extras::class.java
            )) as Extras


            var extras = ObjectMapper.run {
                getExtrasMapper()
                    .fromRepo(
                        fromModel = databaseData,
                        context = CycleAvoidingMappingContext()
                    )
            }

            extras.apply {
                setSuccessfulUrl(url)
            }

            insert(
                toModel = ObjectMapper.getExtrasMapper()
                    .coreToRepo(fromModel = extras, context = CycleAvoidingMappingContext())
            )
        } catch (e: Exception) {

            // On failure the new Extras carries only the URL.
            try {
                insert(
                    Extras().apply { setSuccessfulUrl(url) }
                )
            } catch (e1: Exception) {
                throw e1
            }
        }
    }
}
