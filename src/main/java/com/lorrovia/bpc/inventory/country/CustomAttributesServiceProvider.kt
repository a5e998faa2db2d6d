/*
 * Function0 that fetches ICustomAttributesService from the captured Koin scope on every call, with
 * the optional qualifier and parameters definition forwarded unchanged to scope.get.
 */
package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iService.ICustomAttributesService

class CustomAttributesServiceProvider(val scope: org.koin.core.scope.Scope, val qualifier: org.koin.core.qualifier.Qualifier?, val parameters: org.koin.core.parameter.ParametersDefinition?) : Function0<ICustomAttributesService> {
	override operator fun invoke(): ICustomAttributesService = scope.get(
			ICustomAttributesService::class,
			qualifier, parameters)
}
