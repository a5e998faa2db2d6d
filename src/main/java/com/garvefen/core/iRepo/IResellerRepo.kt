/*
 * Declares a suspend read of the stored Reseller model, which may be null.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.models.Reseller

interface IResellerRepo {
    /**
     * Returns the whole Reseller model, not a bare id string.
     */
    suspend fun getResellerUId():Reseller?
}
