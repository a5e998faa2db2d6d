/*
 * Gson object that pairs an id with a ClientRegistration and a WifiLocationRequest under the Id,
 * Client and Location keys. It only stores the three references passed in.
 */
package app.speedtest.model2;

import com.google.gson.annotations.SerializedName;

public class SpeedTestRequest {

    @SerializedName("Id")
    public Integer id;

    @SerializedName("Client")
    public ClientRegistration client;

    @SerializedName("Location")
    public WifiLocationRequest location;

    public SpeedTestRequest(Integer id, ClientRegistration client, WifiLocationRequest location) {
        this.id = id;
        this.client = client;
        this.location = location;
    }
}
