package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.city.CityRepoMockImpl
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments and builds a new CityRepoMockImpl on every call.
 */
internal object CityRepoMockFactory : Function2<jo.a_2, ho.a_2, CityRepoMockImpl> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): CityRepoMockImpl = CityRepoMockImpl()
}
