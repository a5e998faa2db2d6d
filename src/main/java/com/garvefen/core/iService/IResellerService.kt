/*
 * Exposes a single suspend lookup of the reseller uid, whose result may be null.
 */
package com.garvefen.core.iService

interface IResellerService {
    suspend fun getResellerUId(): String?
}
