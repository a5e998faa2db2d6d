/*
 * Koin definition function that builds a new DbUpdateRepoImpl per call, taking no dependencies
 * from the scope and no values from the parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.dbUpdate.DbUpdateRepoImpl

internal object DbUpdateRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DbUpdateRepoImpl> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): DbUpdateRepoImpl {
        return DbUpdateRepoImpl()
    }

}
