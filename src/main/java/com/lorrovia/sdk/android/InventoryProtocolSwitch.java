package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * A protocol that another protocol may switch to.
 */
public class InventoryProtocolSwitch {
    @SerializedName("protocol")
    @JsonName(name = "protocol")
    private String protocol;

    public InventoryProtocolSwitch() {
    }

    public String getProtocol() {
        return protocol;
    }
}
