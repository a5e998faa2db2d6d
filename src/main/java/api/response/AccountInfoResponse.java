package api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Account info: the VPN account's password, RSA-encrypted for this device.
 */
public final class AccountInfoResponse {
    @SerializedName("secret")
    private String encryptedPassword;

    public final String getEncryptedPassword() {
        return encryptedPassword;
    }
}
