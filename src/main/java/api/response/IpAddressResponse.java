package api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The device's public IP address as the server sees it.
 */
public final class IpAddressResponse {
    @SerializedName("ip_address")
    private String ipAddress;

    public final String ipAddress() {
        return ipAddress;
    }
}
