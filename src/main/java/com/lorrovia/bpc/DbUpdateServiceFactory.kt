/*
 * Produces DbUpdateServiceImpl for Koin; both arguments are unused, so each call returns a new
 * instance built with its no-argument constructor.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.dbUpdate.DbUpdateServiceImpl

internal object DbUpdateServiceFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DbUpdateServiceImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): DbUpdateServiceImpl {
        return DbUpdateServiceImpl()
    }


}
