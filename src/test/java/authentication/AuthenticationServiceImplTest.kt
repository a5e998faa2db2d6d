package authentication

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.iNetwork.INetworkApi
import com.lorrovia.core.models.AccessToken
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Response
import java.io.IOException

class AuthenticationServiceImplTest {
    private val url = "http://127.0.0.1:1/auth/v1/accessToken"
    private val posted = mutableListOf<Map<String, String>>()

    private fun service(answer: () -> Response<ResponseBody>): AuthenticationServiceImpl {
        val api = object : INetworkApi {
            override fun callPostRequest(url: String, params: Map<String, String>): Deferred<Response<ResponseBody>> {
                posted += HashMap(params)
                return CompletableDeferred<Response<ResponseBody>>().apply {
                    try { complete(answer()) } catch (e: Exception) { completeExceptionally(e) }
                }
            }
            override fun callGetRequest(url: String, params: Map<String, String>, headers: HashMap<String, String>) = error("not called")
        }
        startKoin { modules(module { single<INetworkApi> { api } }) }
        return AuthenticationServiceImpl()
    }

    private fun header(code: Int, body: String) = Response.success(
        """{"header":{"response_code":$code,"message":"from server"},"body":$body}""".toResponseBody("application/json".toMediaType())
    )

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTokenComesFromTheSecretAndIsRefreshedOnceExpired() {
        val service = service { header(1, """{"accessToken":"a1","refreshToken":"r1","expiry":3600}""") }
        val token = runBlocking { service.getAccessToken(url, "s3cret", null) }
        assertEquals("a1", token.accessToken)
        assertNotNull(token.time)
        assertEquals(mapOf("grantType" to "secret", "secretKey" to "s3cret"), posted.last())

        val fresh = AccessToken().apply { accessToken = "a0"; time = System.currentTimeMillis(); expiry = 3600 }
        assertSame(fresh, runBlocking { service.getAccessToken(url, "s3cret", fresh) })
        assertEquals(1, posted.size)

        token.time = System.currentTimeMillis() - 3_601_000
        runBlocking { service.getAccessToken(url, "s3cret", token) }
        assertEquals("refresh", posted.last()["grantType"])
        assertEquals("r1", posted.last()["refreshToken"])
    }

    @Test
    fun failuresBecomeResellerAuthenticationErrors() {
        val unreachable = service { throw IOException("refused") }
        assertEquals(5002, assertThrows(AtomException::class.java) { runBlocking { unreachable.getAccessToken(url, "s", null) } }.code)
        stopKoin()

        val refused = service { header(0, "null") }
        val e = assertThrows(AtomException::class.java) { runBlocking { refused.getAccessToken(url, "s", null) } }
        assertEquals(5003, e.code)
        assertEquals("from server", (e.getException() as AtomException).errorMessage)
    }
}
