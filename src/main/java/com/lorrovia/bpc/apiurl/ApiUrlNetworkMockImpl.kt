/*
 * Implements the same IApiUrlNetwork contract as ApiUrlNetworkImpl, so either can be bound
 * wherever that interface is requested.
 */
package com.lorrovia.bpc.apiurl

import com.garvefen.core.iNetwork.IApiUrlNetwork
import com.garvefen.core.models.BpcIApiUrlModel

internal class ApiUrlNetworkMockImpl : IApiUrlNetwork {
    override suspend fun getApiUrlsFromServer(resellerUid: String): BpcIApiUrlModel {
        TODO("not implemented")
    }
}
