/*
 * Supplies base URLs and endpoint paths by overriding the IApiUrlModel properties, and adds an
 * inventory path.
 */
package com.garvefen.core.models

import com.lorrovia.core.models.IApiUrlModel

class BpcIApiUrlModel : IApiUrlModel {
    override var baseUrl: String = "https://primary.example/"
    override var secondaryBaseUrl: String = "https://secondary.example/"
    override var authAccessToken: String = "auth/v1/accessToken"
    /**
     * Not declared in IApiUrlModel, so callers need this concrete type to read it.
     */
    var urlInventory: String = "bpc/v3/reseller/inventory/"
}
