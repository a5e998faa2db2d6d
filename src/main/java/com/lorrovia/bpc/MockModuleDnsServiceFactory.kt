/*
 * Serves as a Koin definition object for DnsServiceImpl.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.dns.DnsServiceImpl

internal object MockModuleDnsServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DnsServiceImpl> {
    /**
     * Neither argument is read, so any parameters given at lookup have no effect.
     */
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): DnsServiceImpl = DnsServiceImpl()
}
