/*
 * Each invocation resolves an ICountryService from the held Koin scope with the stored qualifier
 * and parameters, letting the lookup be passed around as a plain function.
 */
package com.lorrovia.bpc.inventory.pakcages

import com.garvefen.core.iService.ICountryService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectCountryService(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<ICountryService> {

    override fun invoke() = scope.get<ICountryService>(qualifier, parameters)
}
