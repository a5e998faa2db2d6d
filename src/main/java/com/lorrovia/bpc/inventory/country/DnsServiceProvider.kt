/*
 * Function0 resolving IDnsService from the Koin scope when called, forwarding the optional
 * qualifier and parameters definition.
 */
package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iService.IDnsService

class DnsServiceProvider(val scope: org.koin.core.scope.Scope, val qualifier: org.koin.core.qualifier.Qualifier?, val parameters: org.koin.core.parameter.ParametersDefinition?) : Function0<IDnsService> {
  override operator fun invoke(): IDnsService = scope.get(IDnsService::class, qualifier, parameters)
}
