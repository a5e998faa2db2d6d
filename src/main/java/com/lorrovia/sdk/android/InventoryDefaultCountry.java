package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * The reseller's default country.
 */
class InventoryDefaultCountry {
    @SerializedName("country")
    @JsonName(name = "country")
    private String country;

    public InventoryDefaultCountry() {
    }

    public String getCountry() {
        return country;
    }
}
