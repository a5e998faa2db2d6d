package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iService.IDataCenterService

class DataCenterServiceProvider(val scope: jo.a_2, val qualifier: io.a_2?, val parameters: (() -> Any)?) : Function0<IDataCenterService> {
	/**
	 * Each call asks scope again with the stored qualifier and parameters, and this class keeps no
	 * result.
	 */
	override operator fun invoke(): IDataCenterService = scope.b(
			IDataCenterService::class, qualifier, parameters)
}
