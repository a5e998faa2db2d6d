package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.lorrovia.sdk.android.data.model.Header;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents the response received from the inventory service in the Atom SDK.
 */
public class InventoryResponse {

    @SerializedName("body")
    @JsonName(name = "body")
    private InventoryBody body;
    @SerializedName("header")
    @JsonName(name = "header")
    private Header header;

    public InventoryResponse() {
    }

    public InventoryBody getBody() {
        return body;
    }

}
