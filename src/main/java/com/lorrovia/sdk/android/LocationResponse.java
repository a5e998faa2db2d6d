package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;
import com.lorrovia.core.models.Server;

/**
 * Where the device appears to be, as the connected-location call tells it: its IP address, the
 * country and city (matched against the inventory) and the VPN server.
 */
public class LocationResponse {
    /** The device's address as the server sees it. */
    public static class ClientIP {
        @SerializedName("client_ip")
        @JsonName(name = "client_ip")
        private String clientIP;

        public String getClientIP() {
            return clientIP;
        }
    }

    /** The country, by its inventory slug. */
    public static class LocationCountry {
        @SerializedName("country")
        @JsonName(name = "country")
        private String country;

        public String getCountry() {
            return country;
        }
    }

    /** The city, by its inventory id. */
    public static class LocationCity {
        @SerializedName("id")
        @JsonName(name = "id")
        private int id;

        public int getId() {
            return id;
        }
    }

    @SerializedName("client_ip")
    @JsonName(name = "client_ip")
    private ClientIP clientIP;
    @SerializedName("country")
    @JsonName(name = "country")
    private LocationCountry country;
    @SerializedName("city")
    @JsonName(name = "city")
    private LocationCity city;
    @SerializedName("server")
    @JsonName(name = "server")
    private Server server;

    public ClientIP getClientIP() {
        return clientIP;
    }

    public LocationCountry getCountry() {
        return country;
    }

    public LocationCity getCity() {
        return city;
    }

    public Server getServer() {
        return server;
    }
}
