package com.lorrovia.sdk.android;

import app.json.JsonName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A streaming channel of the inventory, with its protocol mapping.
 */
class InventoryChannel {
    @SerializedName("id")
    @JsonName(name = "id")
    private Integer id;

    @SerializedName("name")
    @JsonName(name = "name")
    private String name;

    @SerializedName("url")
    @JsonName(name = "url")
    private String url;

    @SerializedName("order")
    @JsonName(name = "order")
    private Integer order;

    @SerializedName("icon_url")
    @JsonName(name = "icon_url")
    private String iconUrl;

    @SerializedName("package_name_android")
    @JsonName(name = "package_name_android")
    private String packageNameAndroid;

    @SerializedName("package_name_android_tv")
    @JsonName(name = "package_name_android_tv")
    private String packageNameAndroidTv;

    @SerializedName("package_name_amazon_fire_stick")
    @JsonName(name = "package_name_amazon_fire_stick")
    private String packageNameAmazonFireStick;

    @SerializedName("recommended_protocol")
    @JsonName(name = "recommended_protocol")
    private String recommendedProtocol;

    @SerializedName("protocols")
    @JsonName(name = "protocols")
    private List<InventoryProtocolMap> protocolMapping;

    public InventoryChannel() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Integer getOrder() {
        return order;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageNameAndroid() {
        return packageNameAndroid;
    }

    public String getPackageNameAndroidTv() {
        return packageNameAndroidTv;
    }

    public String getPackageNameAmazonFireStick() {
        return packageNameAmazonFireStick;
    }

    public String getRecommendedProtocol() {
        return recommendedProtocol;
    }

    public List<InventoryProtocolMap> getProtocolMapping() {
        return protocolMapping;
    }
}
