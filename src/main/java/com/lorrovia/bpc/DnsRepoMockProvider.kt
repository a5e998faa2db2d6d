/*
 * Koin definition that builds a new DnsRepoImplMock on each call, ignoring its arguments.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.dns.DnsRepoImplMock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val dnsRepoMockProvider = { _ : Scope, _ : ParametersHolder -> DnsRepoImplMock() }
