package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the mapping between an inventory and its data center.
 */
class InventoryDataCenterMap {

    @SerializedName("id")
    @JsonName(name = "id")
    private int id;

    public InventoryDataCenterMap() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
