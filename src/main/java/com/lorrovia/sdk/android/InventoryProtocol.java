package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A protocol of the inventory: its slug, port and multi-port range, and the protocols it may switch to.
 */
public class InventoryProtocol {
    @SerializedName("id")
    @JsonName(name = "id")
    private int id;

    @SerializedName("name")
    @JsonName(name = "name")
    private String name;

    @SerializedName("display_name")
    @JsonName(name = "display_name")
    private String displayName;

    @SerializedName("protocol")
    @JsonName(name = "protocol")
    private String protocol;

    @SerializedName("default_port_number")
    @JsonName(name = "default_port_number")
    private int defaultPortNumber;

    @SerializedName("is_multiport")
    @JsonName(name = "is_multiport")
    private int multiPort;

    @SerializedName("multiport_range")
    @JsonName(name = "multiport_range")
    private String multiportRange;

    @SerializedName("protocol_switch")
    @JsonName(name = "protocol_switch")
    private List<InventoryProtocolSwitch> protocolSwitch;

    public InventoryProtocol() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getDefaultPortNumber() {
        return defaultPortNumber;
    }

    public int isMultiPort() {
        return multiPort;
    }

    public String getMultiportRange() {
        return multiportRange;
    }

    public List<InventoryProtocolSwitch> getProtocolSwitch() {
        return protocolSwitch;
    }
}
