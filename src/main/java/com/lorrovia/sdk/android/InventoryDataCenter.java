package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * A data center of the inventory and what pinging it found.
 */
class InventoryDataCenter {
    @SerializedName("id")
    @JsonName(name = "id")
    private Integer id;

    @SerializedName("name")
    @JsonName(name = "name")
    private String name;

    @SerializedName("host_name")
    @JsonName(name = "host_name")
    private String hostName;

    @SerializedName("ping_ip_address")
    @JsonName(name = "ping_ip_address")
    private String pingIpAddress;

    @SerializedName("protocol")
    @JsonName(name = "protocol")
    private String protocol;

    @SerializedName("reachable")
    @JsonName(name = "reachable")
    private boolean reachable;

    @SerializedName("response_time")
    @JsonName(name = "response_time")
    private int responseTime;

    public InventoryDataCenter() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHostName() {
        return hostName;
    }

    public String getPingIpAddress() {
        return pingIpAddress;
    }

    public String getProtocol() {
        return protocol;
    }

    public boolean getReachable() {
        return reachable;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPingIpAddress(String pingIpAddress) {
        this.pingIpAddress = pingIpAddress;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
