package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iService.IFeatureService

class FeatureServiceProvider(val scope: jo.a_2, val qualifier: io.a_2?, val parameters: (() -> Any)?) : Function0<IFeatureService> {
	/**
	 * Each call asks scope again with the stored qualifier and parameters, and this class keeps no
	 * result.
	 */
	override operator fun invoke(): IFeatureService = scope.b(
			IFeatureService::class, qualifier, parameters)
}
