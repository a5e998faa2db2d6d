/*
 * Keeps the current BpcIApiUrlModel in apiUrls and loads it from the network or the repository.
 * Both fetch methods replace apiUrls before returning it, and wrap any failure in AtomException
 * 7303 with the original error as its cause. Saving and reading the last successful URL swallow
 * errors. A failed save is only printed, and a failed read falls back to apiUrls.baseUrl. That
 * fallback reflects whichever fetch last succeeded, so call order matters.
 */
package com.lorrovia.bpc.apiurl

import com.lorrovia.bpc.BaseService
import com.lorrovia.core.exceptions.AtomException
import com.garvefen.core.errors.Errors
import com.garvefen.core.iNetwork.IApiUrlNetwork
import com.garvefen.core.iRepo.IApiUrlRepo
import com.garvefen.core.iService.IApiUrlService
import com.garvefen.core.models.BpcIApiUrlModel
import org.koin.core.component.inject

internal class ApiUrlServiceImpl : BaseService(), IApiUrlService {
    private fun getNetwork(): IApiUrlNetwork {
        return networkLazy.value
    }

    private fun getRepo(): IApiUrlRepo {
        return repoLazy.value
    }

    /**
     * Koin resolves these lazily, on the first call to getRepo or getNetwork.
     */
    private val repoLazy: Lazy<IApiUrlRepo> = inject()
    private val networkLazy: Lazy<IApiUrlNetwork> = inject()
    /**
     * Starts as a default-constructed model and is replaced only when a fetch succeeds, so a
     * failed fetch leaves the previous value.
     */
    override var apiUrls: BpcIApiUrlModel = BpcIApiUrlModel()

    override suspend fun getApiUrlsFromServer(resellerUid: String): BpcIApiUrlModel {
        return try {
            // An AtomException from the network, such as code 5081, is rewrapped as 7303, with the
            // original code only in the cause.
            apiUrls = getNetwork().getApiUrlsFromServer(resellerUid)!!
            apiUrls
        } catch (error: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes.Getting_Api_Url_faild_7303,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Getting_Api_Url_faild_7303),
                error
            )
        }
    }

    override suspend fun getApiUrlsFromDb(): BpcIApiUrlModel {
        return try {
            apiUrls = getRepo().getApiUrlsFromDb()!!
            apiUrls
        } catch (error: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes.Getting_Api_Url_faild_7303,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Getting_Api_Url_faild_7303),
                error
            )
        }
    }


    override suspend fun saveApiUrlInDatabase(apiUrlModel: BpcIApiUrlModel) {

        // Unlike the other methods, repository errors reach the caller unwrapped.
        getRepo().saveApiUrlsInDb(apiUrlModel)

    }

    override suspend fun saveLastSuccessfulUrl(url: String) {

        try {
            getRepo().saveLastSuccessfulUrl(url)
        } catch (e: Exception) {
            // A failed save is not reported, so the next read may return an older URL or baseUrl.
            e.printStackTrace()
            // continue with normal flow
        }


    }

    override suspend fun getLastSuccessfulUrl(): String {

        try {

            val lastSuccessUrl = getRepo().getLastSuccessfulUrl()
            return lastSuccessUrl
        } catch (e: Exception) {
            //do nothing continue with normal flow
        }

        // Reached when the repository throws, including RepoException 3008 for a missing URL; if
        // no fetch has succeeded yet, this is baseUrl of the default model.
        return apiUrls.baseUrl

    }
}
