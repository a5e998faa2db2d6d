/*
 * Wraps a Retrofit service built on OkHttp so that callers can make suspending GET and POST
 * requests and get back the raw response body. The service is built once, when an instance is
 * created. Its settings are 60-second connect, read and write timeouts, no HTTP cache, a fixed
 * base URL and a coroutine call adapter, and the OkHttp builder is passed to
 * Tls12SocketFactory.enableTls12 before the client is built. Both request methods await the
 * deferred result and rethrow any exception as AtomAPIException code 1003.
 */
package app.network3

import com.lorrovia.core.exceptions.AtomAPIException
import com.lorrovia.core.iNetwork.INetworkApi
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ApiClient : KoinComponent {

    private val api = run {
        val builder = OkHttpClient().newBuilder()
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.cache(null)
        val retrofitBuilder = Retrofit.Builder()
        // Retrofit refuses to build without a base URL, so one is set here even though each call
        // supplies its own url.
        retrofitBuilder.baseUrl("http://google.com")
        retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory())
        // This runs before builder.build(), because OkHttp copies the builder's settings when it
        // builds the client, and later changes to the builder would not reach it.
        Tls12SocketFactory.enableTls12(builder)
        retrofitBuilder.client(builder.build())
        retrofitBuilder.build().create(INetworkApi::class.java)
    }

    @Throws(AtomAPIException::class)
    suspend fun get(
        url: String,
        headers: HashMap<String, String>,
        queryParams: HashMap<String, String>
    ): Response<ResponseBody> {
        return try {
            // The service method takes its arguments as url, query map, headers, which is not the
            // order of this method's parameters; a null result from the service fails the !! and
            // is wrapped below.
            api.callGetRequest(
                url, queryParams, headers
            )!!.await()
        } catch (e: Exception) {
            // Every Exception is rethrown with the same code 1003, with the original kept as the
            // cause; this includes HTTP transport failures and the NullPointerException from !!.
            throw AtomAPIException(1003, "Web client exception", e)
        }
    }

    @Throws(AtomAPIException::class)
    suspend fun post(
        url: String,
        headers: HashMap<String, String>,
        body: HashMap<String, String>
    ): Response<ResponseBody> {
        return try {
            api.callPostRequest(
                url, body
            )!!.await()
        } catch (e: Exception) {
            throw AtomAPIException(1003, "Web client exception", e)
        }
    }

    /**
     * Koin lookups made through this component resolve against the application-wide global Koin
     * container.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
