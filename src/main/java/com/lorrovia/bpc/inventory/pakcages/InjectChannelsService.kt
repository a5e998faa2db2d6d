/*
 * Resolves an IChannelsService from the held Koin scope whenever invoked, using the stored
 * qualifier and parameters, so the lookup works as a no-argument function.
 */
package com.lorrovia.bpc.inventory.pakcages

import com.garvefen.core.iService.IChannelsService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectChannelsService(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<IChannelsService> {

    override fun invoke() = scope.get<IChannelsService>(qualifier, parameters)
}
