package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.ICountryService

class CountryServiceProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> ICountryService {
    /**
     * Each call passes ICountryService's class with the stored qualifier and parameters again.
     */
    override fun invoke(): ICountryService = scope.b(ICountryService::class, qualifier, parameters)
}
