/*
 * Supplies WebRequestHelper to Koin; the scope and parameters are unused, and each call returns a
 * newly constructed helper with default construction.
 */
package com.lorrovia.bpc

import com.garvefen.core.helper.WebRequestHelper

internal object WebRequestHelperFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WebRequestHelper> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WebRequestHelper {
        return WebRequestHelper()
    }
}
