package com.garvefen.core

import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.helper.ApiParams
import com.garvefen.core.helper.WebRequestHelper
import com.garvefen.core.iNetwork.IBaseNetwork
import com.garvefen.core.iNetwork.INetworkApi
import com.garvefen.core.iService.IApiUrlService
import com.garvefen.core.models.ApiEnvelope
import com.garvefen.core.models.BpcIApiUrlModel
import com.garvefen.core.models.LocalDataModel
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lorrovia.core.exceptions.AtomAPIException
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress

class BaseNetworkImplTest {
    private val primary = "http://127.0.0.1:1/"
    private val secondary = "http://127.0.0.1:2/"
    private val asked = mutableListOf<String>()
    private val type = Types.newParameterizedType(ApiEnvelope::class.java, LocalDataModel::class.java)

    private fun network(wire: INetworkApi? = null, answer: (String) -> Response<ResponseBody?>): BaseNetworkImpl {
        val api = object : INetworkApi {
            override fun callGetRequest(url: String, params: Map<String, String>, headers: HashMap<String, String>) =
                reply(url, answer)
            override fun callPostRequest(url: String, params: Map<String, String>, headers: HashMap<String, String>) =
                reply(url, answer)
        }
        val urls = object : IApiUrlService {
            override var apiUrls = BpcIApiUrlModel().apply { baseUrl = primary; secondaryBaseUrl = secondary }
            override suspend fun getLastSuccessfulUrl() = primary
            override suspend fun getApiUrlsFromServer(resellerUid: String) = apiUrls
            override suspend fun getApiUrlsFromDb() = apiUrls
            override suspend fun saveApiUrlInDatabase(apiUrlModel: BpcIApiUrlModel) {}
            override suspend fun saveLastSuccessfulUrl(url: String) {}
        }
        startKoin { modules(module { single<INetworkApi> { wire ?: api }; single<IApiUrlService> { urls }; single { WebRequestHelper() } }) }
        return BaseNetworkImpl().apply { apiRequestType = IBaseNetwork.RequestType.GET }
    }

    private fun reply(url: String, answer: (String) -> Response<ResponseBody?>): Deferred<Response<ResponseBody?>> {
        asked += url
        return CompletableDeferred<Response<ResponseBody?>>().apply {
            try { complete(answer(url)) } catch (e: Exception) { completeExceptionally(e) }
        }
    }

    private fun ok(json: String): Response<ResponseBody?> = Response.success(json.toResponseBody("application/json".toMediaType()))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aBaseUrlThatCanNotBeReachedIsReplacedByTheSecondary() {
        val net = network { url ->
            if (url.startsWith(primary)) throw IOException("refused")
            ok("""{"header":{"response_code":1,"message":"ok"},"body":{"code":5}}""")
        }
        val path = "bpc/v3/reseller/inventory/" + net.generateUrlFromParams(linkedMapOf("uid" to "r-1", "ts" to "12"))
        val envelope = runBlocking { net.requestFromServer(path, LinkedHashMap(), HashMap(), ApiEnvelope<LocalDataModel>(), type) }

        assertEquals(5, envelope!!.body!!.code)
        assertEquals(listOf("${primary}bpc/v3/reseller/inventory/r-1/12", "${secondary}bpc/v3/reseller/inventory/r-1/12"), asked)
        assertEquals(secondary, net.apiBaseUrl)
    }

    @Test
    fun aReplyOtherThan200IsAGeneralApiError() {
        val net = network { Response.error(503, "busy".toResponseBody()) }
        val e = assertThrows(NetworkException::class.java) {
            runBlocking { net.requestFromServer("x", LinkedHashMap(), HashMap(), ApiEnvelope<LocalDataModel>(), type) }
        }
        assertEquals(1009, e.errorCode)
        assertTrue(e.exception is AtomAPIException)
        assertEquals(503, (e.exception as AtomAPIException).code)
        assertEquals(1, asked.size)
    }

    @Test
    fun aPostCarriesItsHeaders() {
        val seen = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { x ->
            seen += "${x.requestMethod} ${x.requestURI} ${x.requestHeaders.getFirst("X-AccessToken")} ${x.requestBody.readBytes().decodeToString()}"
            val reply = """{"header":{"response_code":1,"message":"ok"},"body":{"code":5}}""".toByteArray()
            x.sendResponseHeaders(200, reply.size.toLong())
            x.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            val wire = Retrofit.Builder().baseUrl(primary).addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
            val net = network(wire.create(INetworkApi::class.java)) { throw IOException() }
            net.apiRequestType = IBaseNetwork.RequestType.POST
            net.apiBaseUrl = "http://127.0.0.1:${server.address.port}/"
            val headers = hashMapOf(ApiParams.X_AccessToken.value to "token-1")
            runBlocking { net.requestFromServer("bpc/v3/x", linkedMapOf("uid" to "r-1"), headers, ApiEnvelope<LocalDataModel>(), type) }
        } finally {
            server.stop(0)
        }
        assertEquals(listOf("POST /bpc/v3/x token-1 uid=r-1"), seen)
    }
}
