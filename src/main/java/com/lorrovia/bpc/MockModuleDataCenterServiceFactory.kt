package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterServiceImpl
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments; every call returns a fresh DataCenterServiceImpl instance.
 */
internal object MockModuleDataCenterServiceFactory : Function2<jo.a_2, ho.a_2, DataCenterServiceImpl> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): DataCenterServiceImpl = DataCenterServiceImpl()
}
