package auth

import com.garvefen.core.helper.Utilities
import com.lorrovia.core.exceptions.AtomAPIException
import com.lorrovia.core.iNetwork.INetworkApi
import com.lorrovia.core.iNetwork.IBaseNetwork
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.ParameterizedType

/**
 * Base of the SDK's own calls: sends a request through the core [INetworkApi] that Koin holds and
 * reads the reply into the given type. A call that fails on the way or answers other than 200
 * throws [AtomAPIException]; a reply that can't be read throws what the parser throws.
 */
abstract class AuthNetworkBase : KoinComponent {
    private val networkApi: INetworkApi by inject()

    abstract var apiUrl: String
    open var apiRequestType: IBaseNetwork.RequestType = IBaseNetwork.RequestType.GET
    open var apiParams: LinkedHashMap<String, String> = LinkedHashMap()

    /** The envelope's header code of a successful call. */
    val successCode = 1

    /**
     * POST sends [params] as a form and no headers; GET sends them as the query, with [headers].
     * [envelope] only fixes T; [type] is what the reply is read as.
     */
    suspend fun <T> callEnvelope(
        url: String, params: LinkedHashMap<String, String>, headers: HashMap<String, String>,
        envelope: T, type: ParameterizedType
    ): T {
        val response = try {
            val call = if (apiRequestType == IBaseNetwork.RequestType.POST) networkApi.callPostRequest(url, params)
            else networkApi.callGetRequest(url, params, headers)
            call!!.await()
        } catch (e: Exception) {
            throw AtomAPIException(1003, "Web client exception", e)
        }
        if (response.code() != 200) throw AtomAPIException(response.code(), response.message())
        return Utilities.mapModel(envelope, response.body()?.string(), type)
    }
}
