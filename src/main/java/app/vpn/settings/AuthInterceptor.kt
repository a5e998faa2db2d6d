/*
 * Attaches authentication headers to outgoing OkHttp requests before passing them down the chain.
 * It gets an access token from the repository and forces a refresh for user/importtoken URLs. It
 * rewrites the request only when the result is a success. Userinfo calls get a Bearer header, and
 * device_authorize calls are rebuilt with no header added. All other calls get the raw token plus
 * a Token header: an MD5 hex digest of a decrypted salt, chosen by TV mode, followed by a username
 * taken from the PUT JSON body, POST form or GET query. The device id or NONE is the fallback. Any
 * other token result sends the original request.
 */
package app.vpn.settings

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import api.response.DeviceInfo
import app.config3.KeyDecryptor
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.AccessTokenRepository
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.math.BigInteger
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AuthInterceptor(
    private val context: Context,
    private val accessTokenRepository: AccessTokenRepository
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val randHash: String
        var paramField = ""
        var requestt: Request? = null
        var tokenResource: Result<String>? = null
        var requestBuilder: Request.Builder?
        if (chain.request().url.toString().contains("user/importtoken")) {
            tokenResource = accessTokenRepository.refreshAccessToken()
        } else {
            tokenResource = accessTokenRepository.getAccessToken(null)
        }
        // When this fails, requestt stays null and the untouched request is sent.
        if (tokenResource is Result.Success<*>) {
            if (chain.request().url.toString().contains("oauth2/userinfo")) {
                requestBuilder = chain.request().newBuilder()
                //append to the header
                requestBuilder.addHeader(
                    "Authorization",
                    "Bearer " + tokenResource.data
                )
            } else if (chain.request().url.toString().contains("oauth2/device_authorize")) {
                // The device authorization call is passed on with its headers unchanged.
                requestBuilder = chain.request().newBuilder()
            } else {
                requestBuilder = chain.request().newBuilder()
                //append to the header
                requestBuilder.header(
                    "Authorization",
                    tokenResource.data as String
                )
                val originalRequest = chain.request()
                val requestBody = originalRequest.body
                // A PUT body must be JSON with a username key. Any failure gives NONE, whether the
                // body is missing or empty, is not JSON, or lacks the key.
                if (originalRequest.method == "PUT") {
                    try {
                        // The body is copied into a buffer so its bytes can be read as text, using
                        // the content type's charset or UTF-8 when none is given.
                        val buffer = Buffer()
                        requestBody?.writeTo(buffer)
                        var charset = requestBody?.contentType()?.charset(StandardCharsets.UTF_8)
                        if (charset == null) charset = StandardCharsets.UTF_8
                        val myJSon = buffer.clone().readString(charset!!)
                        val jObj = JSONObject(myJSon)
                        paramField = jObj["username"].toString()
                    } catch (e: Exception) {
                        paramField = "NONE"
                    }
                } else {
                    // A POST body that is not a form counts as having no username, so the device
                    // id is used.
                    val formBody = requestBody as? FormBody
                    if (originalRequest.method == "POST") {
                        // username will come from request body
                        paramField =
                            if (formBody != null && (0 until formBody.size).any { formBody.encodedName(it) == "username" }) {
                                // The still-encoded value is kept, so a%40b stays as it is until
                                // it is decoded before hashing.
                                formBody.encodedValue((0 until formBody.size).first { formBody.encodedName(it) == "username" })
                            } else {
                                // or use device id
                                DeviceInfo.getDeviceId()
                            }
                    } else if (originalRequest.method == "GET") {
                        // Later duplicate keys overwrite earlier ones, and for a=b=c only b is
                        // kept as the value of a.
                        val urll = originalRequest.url.toUri()
                        val query = urll.query ?: ""
                        val map: MutableMap<String, String> = HashMap()
                        val params = query.split("&").toTypedArray()
                        for (param in params) {
                            // a parameter without "=" gets an empty value
                            val pair = param.split("=").toTypedArray()
                            if (pair.size >= 2) {
                                map[pair[0]] = pair[1]
                            } else if (pair.size == 1) {
                                map[pair[0]] = ""
                            }
                        }
                        paramField = if (map.containsKey("username")) {
                            map["username"]!!
                        } else DeviceInfo.getDeviceId()
                    } else {
                        // Other methods, such as DELETE, always hash the literal NONE.
                        paramField = "NONE"
                    }
                }

                val uiModeManager =
                    context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                // Television UI mode selects a separate salt, so the same username yields a
                // different Token on TV devices.
                val encryptedSalt: String = when (uiModeManager.currentModeType) {
                    Configuration.UI_MODE_TYPE_TELEVISION -> {
                        KeyDecryptor.keys.getApiSaltForTV()
                    }
                    else -> {
                        KeyDecryptor.keys.getLoginApiSalt()
                    }
                }

                // URL-decoding turns %40 into @ and + into a space before the value is hashed.
                val decodedParamValue = URLDecoder.decode(paramField, "UTF-8")
                var md: MessageDigest? = null
                try {
                    md = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    println("Exception while encrypting to md5")
                    e.printStackTrace()
                }

                // The input is the decrypted salt followed directly by the decoded username, with
                // no separator, encoded as UTF-8 bytes.
                val toBeHashed = KeyDecryptor.instance.decrypt(encryptedSalt)+decodedParamValue
                md!!.update(toBeHashed.toByteArray())
                // BigInteger drops leading zeros, so the hex string is left-padded to 32
                // characters. For example, a digest starting with byte 0x0a gives 31 digits, and
                // one 0 is inserted.
                randHash = StringBuilder(BigInteger(1, md.digest()).toString(16)).also {
                    while(it.length < 32){
                        it.insert(0,"0")
                    }
                }.toString()
                // addHeader appends, so an existing Token header on the request is kept alongside
                // this one.
                requestBuilder.addHeader("Token", randHash)
            }
            requestt = requestBuilder.build()
        }

        return chain.proceed(
            requestt
                ?: chain.request()
        )
    }
}
