package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iService.ICustomAttributesService

class CustomAttributesServiceProvider(val scope: jo.a_2, val qualifier: io.a_2?, val parameters: (() -> Any)?) : Function0<ICustomAttributesService> {
	/**
	 * Each call asks scope again with the stored qualifier and parameters, and this class keeps no
	 * result.
	 */
	override operator fun invoke(): ICustomAttributesService = scope.b(
			ICustomAttributesService::class,
			qualifier, parameters)
}
