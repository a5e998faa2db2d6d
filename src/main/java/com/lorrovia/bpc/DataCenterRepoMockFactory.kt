package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.datacenters.DataCenterRepoImplMock
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments; every call returns a fresh DataCenterRepoImplMock instance.
 */
internal object DataCenterRepoMockFactory : Function2<jo.a_2, ho.a_2, DataCenterRepoImplMock> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): DataCenterRepoImplMock = DataCenterRepoImplMock()
}
