package authentication

import auth.AuthServiceBase
import com.lorrovia.core.exceptions.AtomAPIException
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.iNetwork.IAuthenticationNetwork
import com.lorrovia.core.iService.IAuthenticationService
import com.lorrovia.core.models.AccessToken

class AuthenticationServiceImpl : AuthServiceBase(0), IAuthenticationService {
    val resellerAuthenticationNetwork: IAuthenticationNetwork = AuthenticationNetworkImpl()

    /**
     * get and return [AccessToken] by using [accessToken] and [secretKey]. if pre-conditions
     * are failed then throw exception with proper reason.
     *
     * @param apiUrl base url for generating access token.
     * @param secretKey secret key is used to generate new access token.
     * @param accessToken [AccessToken]
     */
    override suspend fun getAccessToken(apiUrl: String?, secretKey: String?, accessToken: AccessToken?): AccessToken {
         // API failures are wrapped as 5002. Every other exception, including those raised by the
         // network layer, is wrapped as 5003. The first matching catch wins, so the specific one
         // must stay first.
         try {
             return resellerAuthenticationNetwork.getAccessToken(apiUrl, secretKey, accessToken)
         }catch (atomAPIException: AtomAPIException){
             val authException =  AtomException(5002, "Reseller authentication failed", atomAPIException)
             throw authException
         }catch (e: Exception){
             throw AtomException(5003, "Reseller authentication failed", e)
         }


    }
}
