package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.features.FeatureServiceImpl
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments and builds a new FeatureServiceImpl on every call.
 */
internal object MockModuleFeatureServiceFactory : Function2<jo.a_2, ho.a_2, FeatureServiceImpl> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): FeatureServiceImpl = FeatureServiceImpl()
}
