package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.dns.DnsServiceImpl
import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments; every call returns a fresh DnsServiceImpl instance.
 */
internal object MockModuleDnsServiceFactory : Function2<jo.a_2, ho.a_2, DnsServiceImpl> {
    override fun invoke(_koin: jo.a_2, _params: ho.a_2): DnsServiceImpl = DnsServiceImpl()
}
