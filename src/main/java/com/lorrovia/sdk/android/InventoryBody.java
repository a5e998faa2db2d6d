package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of an inventory response: the reseller, its protocols, locations, data centers, configurations and defaults.
 */
public class InventoryBody {
    @SerializedName("reseller_id")
    @JsonName(name = "reseller_id")
    private Integer resellerId;

    @SerializedName("is_staging")
    @JsonName(name = "is_staging")
    private boolean staging;

    @SerializedName("protocols")
    @JsonName(name = "protocols")
    private List<InventoryProtocol> protocols;

    @SerializedName("countries")
    @JsonName(name = "countries")
    private List<InventoryCountry> countries;

    @SerializedName("cities")
    @JsonName(name = "cities")
    private List<InventoryCity> cities;

    @SerializedName("channels")
    @JsonName(name = "channels")
    private List<InventoryChannel> channels;

    @SerializedName("data_centers")
    @JsonName(name = "data_centers")
    private List<InventoryDataCenter> dataCenters;

    @SerializedName("smart_connect")
    @JsonName(name = "smart_connect")
    private List<InventorySmartConnect> smartConnect;

    @SerializedName("acknowledgement_server")
    @JsonName(name = "acknowledgement_server")
    private List<InventoryAcknowledgementServer> acknowledgementServer;

    @SerializedName("ovpn_configuration")
    @JsonName(name = "ovpn_configuration")
    private List<InventoryOvpnConfiguration> ovpnConfiguration;

    @SerializedName("default_account")
    @JsonName(name = "default_account")
    private List<InventoryDefaultAccount> defaultAccount;

    @SerializedName("default_countries")
    @JsonName(name = "default_countries")
    private List<InventoryDefaultCountry> defaultCountries;

    @SerializedName("default_policy")
    @JsonName(name = "default_policy")
    private PolicyJsonResponse defaultPolicy;

    @SerializedName("mixpanel_event")
    @JsonName(name = "mixpanel_event")
    private List<String> mpEvent;

    public InventoryBody() {
    }

    public Integer getResellerId() {
        return resellerId;
    }

    public boolean isStaging() {
        return staging;
    }

    public List<InventoryProtocol> getProtocols() {
        return protocols;
    }

    public List<InventoryCountry> getCountries() {
        return countries;
    }

    public List<InventoryCity> getCities() {
        return cities;
    }

    public List<InventoryChannel> getChannels() {
        return channels;
    }

    public List<InventoryDataCenter> getDataCenters() {
        return dataCenters;
    }

    public List<InventorySmartConnect> getSmartConnect() {
        return smartConnect;
    }

    public List<InventoryAcknowledgementServer> getAcknowledgementServer() {
        return acknowledgementServer;
    }

    public List<InventoryOvpnConfiguration> getOvpnConfiguration() {
        return ovpnConfiguration;
    }

    public List<InventoryDefaultAccount> getDefaultAccount() {
        return defaultAccount;
    }

    public List<InventoryDefaultCountry> getDefaultCountries() {
        return defaultCountries;
    }

    public PolicyJsonResponse getDefaultPolicy() {
        return defaultPolicy;
    }

    public List<String> getMpEvent() {
        return mpEvent;
    }
}
