/*
 * Provides ITimestampService on demand as a Function0. Construction only stores its scope,
 * qualifier and parameters, and invoke performs the Koin lookup each time.
 */
package com.lorrovia.bpc.localData

import com.garvefen.core.iService.ITimestampService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class TimestampServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ITimestampService> {
    override fun invoke(): ITimestampService {
        return scope.get<ITimestampService>(ITimestampService::class, qualifier, parameters)
    }
}
