package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the default account for the Inventory model, which contains a VPN username and
 * password.
 */
class InventoryDefaultAccount {

    @SerializedName("vpn_password")
    @JsonName(name = "vpn_password")
    private String vpnPassword;
    @SerializedName("vpn_username")
    @JsonName(name = "vpn_username")
    private String vpnUsername;

    public InventoryDefaultAccount() {
    }

    public String getVpnPassword() {
        return vpnPassword;
    }

    public String getVpnUsername() {
        return vpnUsername;
    }
}
