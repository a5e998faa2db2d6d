package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.features.FeatureRepoImplMock
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments and builds a new FeatureRepoImplMock on every call.
 */
internal object FeatureRepoMockFactory : Function2<jo.a_2, ho.a_2, FeatureRepoImplMock> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): FeatureRepoImplMock = FeatureRepoImplMock()
}
