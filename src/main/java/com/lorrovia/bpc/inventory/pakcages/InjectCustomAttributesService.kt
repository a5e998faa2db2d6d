/*
 * Resolves an ICustomAttributesService from the held Koin scope whenever invoked, using the stored
 * qualifier and parameters, so the lookup can be handed over as a no-argument function.
 */
package com.lorrovia.bpc.inventory.pakcages

import com.garvefen.core.iService.ICustomAttributesService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectCustomAttributesService(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<ICustomAttributesService> {

    override fun invoke() = scope.get<ICustomAttributesService>(qualifier, parameters)
}
