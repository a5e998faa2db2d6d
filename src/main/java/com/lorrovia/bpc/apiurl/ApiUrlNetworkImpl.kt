/*
 * Fetches a reseller's API URL configuration as a JSON envelope and unwraps its body.
 * getApiUrlsFromServer puts the reseller id into the config path and passes a Moshi parameterized
 * type to the inherited requestFromServer, which parses the response into
 * ApiEnvelope<BpcIApiUrlModel>. It then checks the header code against apiSuccessCode. The
 * apiParams and apiRequestType overrides keep the base class parameters and GET, whatever callers
 * assign to them.
 */
package com.lorrovia.bpc.apiurl

import com.lorrovia.core.exceptions.AtomException
import com.garvefen.core.BaseNetworkImpl
import com.garvefen.core.iNetwork.IApiUrlNetwork
import com.garvefen.core.iNetwork.IBaseNetwork
import com.garvefen.core.models.ApiEnvelope
import com.garvefen.core.models.BpcIApiUrlModel

internal class ApiUrlNetworkImpl : BaseNetworkImpl(), IApiUrlNetwork {
    /**
     * Backing field for isAmazonS3call, true until a caller sets it.
     */
    private var useAmazonS3 = true
    override var isAmazonS3call: Boolean
        get() = useAmazonS3
        set(value) {
            useAmazonS3 = value
        }

    // values assigned from outside are ignored
    override var apiParams: LinkedHashMap<String, String>
        get() = super.apiParams
        set(value) {}

    // the config file is always fetched with GET
    override var apiRequestType: IBaseNetwork.RequestType
        get() = IBaseNetwork.RequestType.GET
        set(value) {}

    /**
     * Only this header code yields the body; any other code becomes an AtomException carrying that
     * code and message.
     */
    override val apiSuccessCode: Int
        get() = 1

    override suspend fun getApiUrlsFromServer(resellerUid: String): BpcIApiUrlModel {

        // Java erases generic arguments at runtime, so the body type of the envelope is spelled
        // out here as ApiEnvelope<BpcIApiUrlModel>.
        val type = com.squareup.moshi.Types.newParameterizedType(
            ApiEnvelope::class.java,
            BpcIApiUrlModel::class.java
        )

        // The reseller id fills the single %s path segment as given, without escaping.
        val url = String.format(
            "https://config-storage.example/bpc/%s/config/api_urls_v3.json", resellerUid
        )

        val model = ApiEnvelope<BpcIApiUrlModel>()
        val responseModel = requestFromServer<ApiEnvelope<BpcIApiUrlModel>>(
            url, apiParams, apiHttpHeaders, model, type
        )

        // Three failure paths: a null header gives code 5081, a non-success code is rethrown as
        // is, and a success header with a null body throws with code 1.
        return responseModel.header?.run {
            when (code) {
                apiSuccessCode -> responseModel.body ?: throw AtomException(code, message)
                else -> throw AtomException(code, message)

            }
        } ?: throw AtomException(5081, "Header is null")
    }
}
