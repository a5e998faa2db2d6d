package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.ICityService

class CityServiceProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> ICityService {
    /**
     * Each call repeats the lookup, and a null qualifier or parameters are passed through as they
     * are.
     */
    override fun invoke(): ICityService = scope.b(ICityService::class, qualifier, parameters)
}
