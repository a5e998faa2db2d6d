package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IPackagesService

class PackagesServiceProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> IPackagesService {
    /**
     * No result is stored, so every call goes through scope again.
     */
    override fun invoke(): IPackagesService = scope.b(IPackagesService::class, qualifier, parameters)
}
