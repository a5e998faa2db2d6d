package com.lorrovia.core.models

/**
 * API URL settings: base URLs, the access token endpoint and the inventory path.
 */
class CoreIApiUrlModel : IApiUrlModel {

    // Primary base URL for general API communication
    override var baseUrl: String = "https://primary-api.example/"

    // Secondary base URL for alternate API services if needed
    override var secondaryBaseUrl: String = "https://secondary-api.example/"

    // Authentication endpoint to obtain an access token from the backend service
    override var authAccessToken: String = "auth/v1/accessToken"

    // Relative path of the reseller inventory endpoint
    var urlInventory = "bpc/v3/reseller/inventory/"

}
