/*
 * Named keys for request parameters and headers, each carrying its literal string in value.
 */
package com.garvefen.core.helper

enum class ApiParams(val value: String) {

    TIMESTAMP("timeStamp"),
    GRANT_TYPE("grantType"),
    GRANT_TYPE_REFRESH("refreshToken"),
    SECRET("secretKey"),
    BODY("body"),
    DEVICE_NAME("deviceName"),
    SERVICE_TYPE("serviceType"),
    X_AccessToken("X-AccessToken")
}
