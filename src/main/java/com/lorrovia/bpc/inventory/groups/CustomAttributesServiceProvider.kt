package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.ICustomAttributesService

class CustomAttributesServiceProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> ICustomAttributesService {
    /**
     * Every call forwards the interface class plus the same nullable qualifier and parameters.
     */
    override fun invoke(): ICustomAttributesService = scope.b(ICustomAttributesService::class, qualifier, parameters)
}
