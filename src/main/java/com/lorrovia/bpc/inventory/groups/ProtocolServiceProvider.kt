package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IProtocolService

class ProtocolServiceProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> IProtocolService {
    /**
     * Results are not kept, so calling twice performs two separate lookups on scope.
     */
    override fun invoke(): IProtocolService = scope.b(IProtocolService::class, qualifier, parameters)
}
