package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iRepo.IPackagesRepo

class PackagesRepoProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> IPackagesRepo {
    /**
     * Nothing is cached here; each call forwards qualifier and parameters unchanged, even null.
     */
    override fun invoke(): IPackagesRepo = scope.b(IPackagesRepo::class, qualifier, parameters)
}
