package com.lorrovia.core.models

/**
 * The API's base URLs and the access token path, which each SDK sets to its own.
 */
interface IApiUrlModel {
    var baseUrl: String
    var secondaryBaseUrl: String
    var authAccessToken: String
}
