/*
 * Creates a new UserRepoImpl on every invocation as a Koin definition function, ignoring both the
 * scope and the parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.user.UserRepoImpl

internal object UserRepoFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UserRepoImpl> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): UserRepoImpl {
        return UserRepoImpl()
    }
}
