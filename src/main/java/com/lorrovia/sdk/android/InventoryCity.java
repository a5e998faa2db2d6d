package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A city of the inventory, with its protocol and data-center mappings.
 */
class InventoryCity {
    @SerializedName("id")
    @JsonName(name = "id")
    private int id;

    @SerializedName("name")
    @JsonName(name = "name")
    private String name;

    @SerializedName("country")
    @JsonName(name = "country")
    private String country;

    @SerializedName("latitude")
    @JsonName(name = "latitude")
    private double latitude;

    @SerializedName("longitude")
    @JsonName(name = "longitude")
    private double longitude;

    @SerializedName("recommended_protocol")
    @JsonName(name = "recommended_protocol")
    private String recommendedProtocol;

    @SerializedName("protocols")
    @JsonName(name = "protocols")
    private List<InventoryProtocolMap> protocolMapping;

    @SerializedName("data_centers")
    @JsonName(name = "data_centers")
    private List<InventoryDataCenterMap> dataCentersMapping;

    @SerializedName("supported_features")
    @JsonName(name = "supported_features")
    private List<String> supportedFeatures;

    public InventoryCity() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getRecommendedProtocol() {
        return recommendedProtocol;
    }

    public List<InventoryProtocolMap> getProtocolMapping() {
        return protocolMapping;
    }

    public List<InventoryDataCenterMap> getDataCentersMapping() {
        return dataCentersMapping;
    }

    public List<String> getSupportedFeatures() {
        return supportedFeatures;
    }
}
