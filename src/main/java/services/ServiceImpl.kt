package services

import com.garvefen.core.helper.Utilities
import com.lorrovia.core.exceptions.AtomAPIException
import com.lorrovia.core.iNetwork.IBaseNetwork
import com.lorrovia.core.iNetwork.INetworkApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.ParameterizedType
import java.net.URI

/**
 * The core SDK's network base: sends a call through the core [INetworkApi] that Koin holds and
 * reads a 200 reply into the given type; any other reply throws [AtomAPIException].
 */
class ServiceImpl : IBaseNetwork, KoinComponent {
    private val networkApi: INetworkApi by inject()

    override var apiUrl: String? = null
    override var apiRequestType: IBaseNetwork.RequestType = IBaseNetwork.RequestType.GET
    override var apiMethod: String? = null
    override var apiHttpResponse: String? = null
    override var apiHttpResponseCode: Int = 0
    override var apiErrorMessage: String? = null
    override var apiHttpHeaders: HashMap<String, String> = HashMap()
    override var apiParams: LinkedHashMap<String, String> = LinkedHashMap()
    override val apiEndPoint: String
        get() = URI(apiUrl + (apiMethod ?: "")).toString()
    override val apiSuccessCode: Int = 1

    override suspend fun <T> request(url: String?, params: LinkedHashMap<String, String>?, headers: HashMap<String, String>?, type: T, parameterizedType: ParameterizedType): T {
        apiUrl = url
        params?.let { apiParams = it }
        headers?.let { apiHttpHeaders = it }
        return requestFromServer(apiEndPoint, apiParams, apiHttpHeaders, type, parameterizedType)
    }

    override suspend fun <T> requestFromServer(url: String?, params: LinkedHashMap<String, String>?, headers: HashMap<String, String>?, type: T, parameterizedType: ParameterizedType): T {
        val call = if (apiRequestType == IBaseNetwork.RequestType.POST) networkApi.callPostRequest(url!!, params ?: LinkedHashMap())
        else networkApi.callGetRequest(url!!, params ?: LinkedHashMap(), headers ?: HashMap())
        val response = call?.await() ?: throw AtomAPIException(1007, "Response is null")
        apiHttpResponseCode = response.code()
        apiHttpResponse = response.body()?.string()
        if (response.code() != 200) throw AtomAPIException(response.code(), response.message())
        return Utilities.mapModel(type, apiHttpResponse, parameterizedType)
    }

    /** The values in the map's order, joined as path segments, as the inventory SDK's base does. */
    override fun generateUrlFromParams(map: HashMap<String, String>?): String = map?.values?.joinToString("/") ?: ""
}
