/*
 * Retries a challenged request with an Authorization header taken from AccessTokenRepository,
 * acting as an OkHttp Authenticator. authenticate walks the chain of prior responses to cap
 * retries, then either rebuilds the request or returns null so OkHttp delivers the failing
 * response.
 */
package app.vpn.settings;

import com.gartedex.core.api.Result;
import com.gartedex.core.data.authenticate.oauth.AccessTokenRepository;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AuthorizationInterceptor implements Authenticator {

    public final AccessTokenRepository tokenRepository;

    public AuthorizationInterceptor(AccessTokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // Give up once the response chain holds three attempts
        int responseCount = 1;
        // The current response counts as 1; with two prior responses the count reaches 3 and
        // retrying stops.
        for (Response prior = response.priorResponse(); prior != null; prior = prior.priorResponse()) {
            responseCount++;
        }
        if (responseCount >= 3) {
            return null;
        }
        Result<String> result = tokenRepository.fetchAccessToken(null);
        if (result instanceof Result.Success) {
            String data = ((Result.Success<String>) result).getData();
            return response.request().newBuilder().header("Authorization", data).build();
        }
        return null;
    }
}
