/*
 * Holds one DNS entry read from JSON. Each field is bound to the same key for both Gson's
 * SerializedName and the JsonName annotation, and the class has only getters, so every value comes
 * from deserialization.
 */
package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the DNS inventory for the Atom SDK.
 */
class InventoryDns {

    @SerializedName("name")
    @JsonName(name = "name")
    private String name;
    @SerializedName("port_number")
    @JsonName(name = "port_number")
    private int portNumber;
    @SerializedName("type")
    @JsonName(name = "type")
    private String type;
    @SerializedName("acknowledgement_server")
    @JsonName(name = "acknowledgement_server")
    private String acknowledgementServer;
    @SerializedName("is_multiport")
    @JsonName(name = "is_multiport")
    private int isMultiPort;
    @SerializedName("configuration_version")
    @JsonName(name = "configuration_version")
    private String configurationVersion;

    public InventoryDns() {
    }

    public String getAcknowledgementServer() {
        return acknowledgementServer;
    }

    public String getConfigurationVersion() {
        return configurationVersion;
    }

    public String getName() {
        return name;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the raw is_multiport integer as parsed, not a boolean; if the key is absent it keeps
     * the default 0.
     */
    public int isMultiPort() {
        return isMultiPort;
    }
}
