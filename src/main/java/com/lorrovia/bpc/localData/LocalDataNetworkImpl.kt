/*
 * Fetches a LocalDataModel from the server in one of two ways: an inventory URL built from query
 * parameters and sent with an access-token header, or a fixed per-reseller path sent with no
 * headers. Both decode the reply as ApiEnvelope<LocalDataModel> through the inherited
 * requestFromServer. Both then unwrap it the same way, returning the body or throwing
 * AtomException with the header's code and message. The overrides at the end fix the request type
 * to GET and the success code to 1.
 */
package com.lorrovia.bpc.localData

import com.lorrovia.bpc.AtomBPCManagerImpl
import com.lorrovia.core.exceptions.AtomException
import com.garvefen.core.BaseNetworkImpl
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.ApiParams
import com.garvefen.core.iNetwork.IBaseNetwork
import com.garvefen.core.iNetwork.ILocalDataNetwork
import com.garvefen.core.iService.IApiUrlService
import com.garvefen.core.models.ApiEnvelope
import com.garvefen.core.models.LocalDataModel
import com.squareup.moshi.Types
import org.koin.core.component.inject
import java.lang.reflect.ParameterizedType
import java.util.HashMap

internal class LocalDataNetworkImpl : BaseNetworkImpl(), ILocalDataNetwork {

    private val atomBpcManager by inject<AtomBPCManagerImpl>()
    private val apiUrlService by inject<IApiUrlService>()


    override suspend fun getLocalData(urlParams: LinkedHashMap<String, String>): LocalDataModel {

        val headers: HashMap<String, String> = HashMap()
        // A missing token, or a null result from getAccessToken, falls into the run block and
        // aborts before any request is sent.
        val accessToken = atomBpcManager.getAccessToken()?.accessToken

            ?: run {
                val errorCode = Errors.AtomErrorCodes.Inventory_Faild_Due_To_Absence_Of_AccessToken_7201
                // Message chosen from the error code
                val errorMessage = when (errorCode) {
                    5002, 5003, 5005 -> "Reseller authentication failed"
                    7503 -> "Response is null"
                    5081 -> "Header is null"
                    7309 -> "Error occurred while measuring latency."
                    else -> "General Error"
                }
                throw AtomException(errorCode, errorMessage, null)
            }

        headers[ApiParams.X_AccessToken.value] = accessToken


        // Moshi needs the generic type spelled out, since the ApiEnvelope<LocalDataModel>()
        // instance alone loses LocalDataModel to erasure.
        val typeParameterizedType: ParameterizedType = Types.newParameterizedType(ApiEnvelope::class.java,
            LocalDataModel::class.java)

        // The suffix built from urlParams is appended directly to the inventory base URL;
        // LinkedHashMap keeps the parameters in the order the caller inserted them.
        val requestedObject = apiUrlService.apiUrls.urlInventory + generateUrlFromParams(urlParams)

        // An empty LinkedHashMap is passed as the second argument, while the headers map carries
        // only the access token.
        val responseEnvelope = requestFromServer(requestedObject,
            LinkedHashMap(),
            headers,
            ApiEnvelope<LocalDataModel>(),
            typeParameterizedType) as ApiEnvelope<LocalDataModel>


        // A missing header is reported as code 5081 with the text "Header is null".
        responseEnvelope.header?.let {
            // Code 1 (apiSuccessCode) or 10011 counts as success here. A success header with a
            // null body is not returned but falls through, so code 1 with no body throws
            // AtomException(1, message).
            if (it.code == apiSuccessCode || it.code == 10011) {
                responseEnvelope.body?.let { body -> return body }
            }
            throw AtomException(it.code, it.message, null)
        } ?:  throw AtomException(5081, "Header is null", null)
    }


    override suspend fun getLocalDataFromS3(resellerUId: String): LocalDataModel {

        // Sets the inherited isAmazonS3call flag before the request; nothing in this class sets it
        // back.
        isAmazonS3call = true
        val headers: HashMap<String, String> = HashMap()

        val typeParameterizedType: ParameterizedType = Types.newParameterizedType(ApiEnvelope::class.java,
            LocalDataModel::class.java)

        // resellerUId is inserted unchanged into the fixed path, and no access-token header is
        // added.
        val requestedObject = String.format("https://cdn.storage.example/data/%s/inventory/shared/android/v3/app.json", resellerUId)

        val responseEnvelope = requestFromServer(requestedObject,
            LinkedHashMap(),
            headers,
            ApiEnvelope<LocalDataModel>(),
            typeParameterizedType) as ApiEnvelope<LocalDataModel>


        responseEnvelope.header?.let {
            // Unlike getLocalData, only apiSuccessCode (1) is accepted, so a 10011 header throws
            // AtomException(10011, message).
            if (it.code == apiSuccessCode) {
                responseEnvelope.body?.let { body -> return body }
            }
            throw AtomException(it.code, it.message, null)
        } ?: throw AtomException(5081, "Header is null", null)
    }

    /**
     * The setter discards assignments, so every request from this class stays GET.
     */
    override var apiRequestType: IBaseNetwork.RequestType
        get() = IBaseNetwork.RequestType.GET
        set(value) {}

    /**
     * Compared against the envelope header code in both fetch methods.
     */
    override val apiSuccessCode: Int
        get() = 1

    /**
     * Reads delegate to the base class; writes are ignored.
     */
    override var apiParams: LinkedHashMap<String, String>
        get() = super.apiParams
        set(value) {}
}
