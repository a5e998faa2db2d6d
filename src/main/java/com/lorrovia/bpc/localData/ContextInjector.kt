/*
 * Wraps a Koin lookup of the Android Context as a no-argument function, which resolves it again
 * from the stored scope on each call.
 */
package com.lorrovia.bpc.localData

import android.content.Context
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class ContextInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Context> {
    override fun invoke(): Context {
        return scope.get<Context>(Context::class, qualifier, parameters)
    }
}
