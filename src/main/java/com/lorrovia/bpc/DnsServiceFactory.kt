/*
 * Koin definition function that ignores its scope and parameters and builds a new DnsServiceImpl
 * each call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.dns.DnsServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DnsServiceFactory : (Scope, ParametersHolder) -> DnsServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): DnsServiceImpl {
        return DnsServiceImpl()
    }

}
