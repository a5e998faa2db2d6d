package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * An acknowledgement server, used to scan for open ports.
 */
class InventoryAcknowledgementServer {
    @SerializedName("dns")
    @JsonName(name = "dns")
    private String dns;

    public InventoryAcknowledgementServer() {
    }

    public String getDns() {
        return dns;
    }
}
