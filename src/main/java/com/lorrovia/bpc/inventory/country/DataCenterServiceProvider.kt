/*
 * Defers lookup of IDataCenterService: each invocation asks the Koin scope for it, so resolution
 * happens at call time rather than at construction.
 */
package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iService.IDataCenterService

class DataCenterServiceProvider(val scope: org.koin.core.scope.Scope, val qualifier: org.koin.core.qualifier.Qualifier?, val parameters: org.koin.core.parameter.ParametersDefinition?) : Function0<IDataCenterService> {
	override operator fun invoke(): IDataCenterService = scope.get(
			IDataCenterService::class, qualifier, parameters)
}
