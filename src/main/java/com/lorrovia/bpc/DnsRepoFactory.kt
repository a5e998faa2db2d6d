/*
 * Koin definition function that ignores its scope and parameters and builds a new DnsRepoImpl each
 * call.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.dns.DnsRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DnsRepoFactory : (Scope, ParametersHolder) -> DnsRepoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): DnsRepoImpl {
        return DnsRepoImpl()
    }

}
