/*
 * Service that fetches the reseller from the injected repository and returns only its UID.
 */
package com.lorrovia.bpc.reseller

import com.lorrovia.bpc.BaseService
import com.garvefen.core.iRepo.IResellerRepo
import com.garvefen.core.iService.IResellerService
import org.koin.core.component.inject

class ResellerServiceImpl : BaseService(), IResellerService {

    private val repo : IResellerRepo
            by inject()

    override suspend fun getResellerUId(): String? {
        val reseller = repo.getResellerUId()
        // A null reseller or a null UID yields null.
        return reseller?.resellerUid

    }

}
