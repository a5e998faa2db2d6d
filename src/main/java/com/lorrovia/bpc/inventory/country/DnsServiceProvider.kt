package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iService.IDnsService

class DnsServiceProvider(val scope: jo.a_2, val qualifier: io.a_2?, val parameters: (() -> Any)?) : Function0<IDnsService> {
  /**
   * Each call asks scope again with the stored qualifier and parameters, and this class keeps no
   * result.
   */
  override operator fun invoke(): IDnsService = scope.b(IDnsService::class, qualifier, parameters)
}
