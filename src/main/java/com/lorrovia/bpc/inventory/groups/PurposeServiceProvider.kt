package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IPurposeService

class PurposeServiceProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> IPurposeService {
    /**
     * Qualifier and parameters are forwarded untouched, null included, on every call.
     */
    override fun invoke(): IPurposeService = scope.b(IPurposeService::class, qualifier, parameters)
}
