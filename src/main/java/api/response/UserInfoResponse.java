package api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth userinfo reply; its "user" object is the account with its registrations and data.
 */
public final class UserInfoResponse {
    @SerializedName("user")
    private User body;

    public final User getBody() {
        return body;
    }
}
