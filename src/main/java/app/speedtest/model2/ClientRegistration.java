/*
 * Gson-serialized client identity carrying the Id, LicenseId and ApplicationHash keys.
 */
package app.speedtest.model2;

import com.google.gson.annotations.SerializedName;

public class ClientRegistration {
    @SerializedName("Id")
    public int id;

    @SerializedName("LicenseId")
    public int licenseId;

    @SerializedName("ApplicationHash")
    public String applicationHash;

    public ClientRegistration(int id) {
        this.id = id;
        // Every instance gets license id 500. The hash is set only for id 47; for any other id it
        // stays null, and Gson leaves null fields out by default.
        licenseId = 500;
        if (id == 47) {
            applicationHash = "YOUR_APPLICATION_HASH";
        }
    }
}
