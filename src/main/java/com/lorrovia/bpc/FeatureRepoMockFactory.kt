/*
 * Builds FeatureRepoImplMock for Koin, where registering it as single keeps one instance and
 * registering it as factory builds one per lookup.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.features.FeatureRepoImplMock

internal object FeatureRepoMockFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FeatureRepoImplMock> {
    override fun invoke(_koin: org.koin.core.scope.Scope, _params: org.koin.core.parameter.ParametersHolder): FeatureRepoImplMock = FeatureRepoImplMock()
}
