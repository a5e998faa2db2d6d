package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.pakcages.PackagesRepoMockImpl
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments and builds a new PackagesRepoMockImpl on every call.
 */
internal object PackagesRepoMockFactory : Function2<jo.a_2, ho.a_2, PackagesRepoMockImpl> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): PackagesRepoMockImpl = PackagesRepoMockImpl()
}
