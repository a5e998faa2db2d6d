package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * OAuth token response. expires_in counts seconds from the moment the token was issued.
 */
public final class AuthToken {
    @SerializedName("access_token")
    private final String accessToken;
    @SerializedName("expires_in")
    private final int expiresIn;
    @SerializedName("token_type")
    private final String tokenType;
    @SerializedName("refresh_token")
    private final String refreshToken;

    public AuthToken(String accessToken, int expiresIn, String tokenType, String refreshToken) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    /** Seconds the token stays valid, the form ExpiringData(data, seconds) takes. */
    public final long getExpirationTime() {
        return expiresIn;
    }

    /** The instant the token expires, counted from now. */
    public final Date getExpirationDate() {
        return new Date(System.currentTimeMillis() + expiresIn * 1000L);
    }
}
