/*
 * Shared fixed values: success codes, config URL templates, database file name and a header key.
 */
package com.garvefen.core.helper

object Constants {

    const val SUCCESS_CODE__200 = 200
    const val SUCCESS_CODE_ONE=1
    const val SUCCESS_CODE_ZERO=0
    /**
     * Contains one %s placeholder for String.format.
     */
    const val API_URL = "https://storage.example/configs/%s/config/api_urls_v3.json"
    const val API_INVENTORY = "https://storage.example/configs/%s/inventory/shared/android/v3/app.json"
    const val DATABASE_NAME="bpc.realm"
    const val X_PSK_KEY="X-Psk"
    const val INVALID_TIMESTAMP_CODE_10011 = 10011

}
