package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represents a mapping between protocols and DNS inventory in the Atom SDK.
 */
class InventoryProtocolMap {

    @SerializedName("dns")
    @JsonName(name = "dns")
    private List<InventoryDns> dns = null;
    @SerializedName("protocol")
    @JsonName(name = "protocol")
    private String protocol;

    public InventoryProtocolMap() {
    }

    public List<InventoryDns> getDns() {
        return dns;
    }

    public String getProtocol() {
        return protocol;
    }

}
