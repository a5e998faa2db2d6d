package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A country of the inventory, with its protocol and data-center mappings.
 */
class InventoryCountry {
    @SerializedName("country")
    @JsonName(name = "country")
    private String country;

    @SerializedName("name")
    @JsonName(name = "name")
    private String name;

    @SerializedName("iso_code")
    @JsonName(name = "iso_code")
    private String isoCode;

    @SerializedName("latitude")
    @JsonName(name = "latitude")
    private double latitude;

    @SerializedName("longitude")
    @JsonName(name = "longitude")
    private double longitude;

    @SerializedName("latency")
    @JsonName(name = "latency")
    private int latency;

    @SerializedName("is_virtual")
    @JsonName(name = "is_virtual")
    private int virtual;

    @SerializedName("is_smart_dialing_supported")
    @JsonName(name = "is_smart_dialing_supported")
    private int smartDialingSupported;

    @SerializedName("rank")
    @JsonName(name = "rank")
    private int rank;

    @SerializedName("recommended_protocol")
    @JsonName(name = "recommended_protocol")
    private String recommendedProtocol;

    @SerializedName("protocols")
    @JsonName(name = "protocols")
    private List<InventoryProtocolMap> protocolMapping;

    @SerializedName("data_centers")
    @JsonName(name = "data_centers")
    private List<InventoryDataCenter> dataCentersMapping;

    @SerializedName("supported_features")
    @JsonName(name = "supported_features")
    private List<String> supportedFeatures;

    @SerializedName("tags")
    @JsonName(name = "tags")
    private List<String> tags;

    public InventoryCountry() {
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLatency() {
        return latency;
    }

    public int isVirtual() {
        return virtual;
    }

    public int isSmartDialingSupported() {
        return smartDialingSupported;
    }

    public int getRank() {
        return rank;
    }

    public String getRecommendedProtocol() {
        return recommendedProtocol;
    }

    public List<InventoryProtocolMap> getProtocolMapping() {
        return protocolMapping;
    }

    public List<InventoryDataCenter> getDataCentersMapping() {
        return dataCentersMapping;
    }

    public List<String> getSupportedFeatures() {
        return supportedFeatures;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }
}
