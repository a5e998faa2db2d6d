/*
 * Lazily creates and caches a single ProxyRepository, handed out through the IProxyRepository
 * interface.
 */
package com.lorrovia.proxy.di

import com.lorrovia.proxy.data.repository.IProxyRepository
import com.lorrovia.proxy.data.repository.ProxyRepository

object ServiceLocator {

    private lateinit var proxyRepository: IProxyRepository

    internal fun providesProxyRepository(): IProxyRepository {
        // The first call builds the repository, and later calls return that same instance.
        if (!::proxyRepository.isInitialized) {
            proxyRepository = ProxyRepository()
        }
        return proxyRepository

    }

}
