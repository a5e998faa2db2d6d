package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iRepo.IGroupRepo

class GroupRepoProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> IGroupRepo {
    /**
     * No caching here: each call delegates afresh with identical qualifier and parameters.
     */
    override fun invoke(): IGroupRepo = scope.b(IGroupRepo::class, qualifier, parameters)
}
