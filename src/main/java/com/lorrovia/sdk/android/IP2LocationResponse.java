package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * Where an IP address lies, as the ip2location call tells it: the address, country, ISO code, city and coordinates (as text).
 */
public class IP2LocationResponse {
    @SerializedName("ip")
    @JsonName(name = "ip")
    private String ip;

    @SerializedName("country")
    @JsonName(name = "country")
    private String country;

    @SerializedName("iso2")
    @JsonName(name = "iso2")
    private String iso2;

    @SerializedName("city")
    @JsonName(name = "city")
    private String city;

    @SerializedName("latitude")
    @JsonName(name = "latitude")
    private String latitude;

    @SerializedName("longitude")
    @JsonName(name = "longitude")
    private String longitude;

    public IP2LocationResponse() {
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
