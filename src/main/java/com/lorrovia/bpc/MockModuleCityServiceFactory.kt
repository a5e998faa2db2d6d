package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.city.CityServiceImpl
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments and builds a new CityServiceImpl on every call.
 */
internal object MockModuleCityServiceFactory : Function2<jo.a_2, ho.a_2, CityServiceImpl> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): CityServiceImpl = CityServiceImpl()
}
