package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iRepo.ICountryRepo

class CountryRepoProvider(val scope: jo.a_2, val qualifier: io.a_2?, val parameters: (() -> Any)?) : Function0<ICountryRepo> {
    /**
     * Each call asks scope again with the stored qualifier and parameters, and this class keeps no
     * result.
     */
    override operator fun invoke(): ICountryRepo = scope.b(ICountryRepo::class, qualifier, parameters)
}
