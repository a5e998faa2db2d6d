package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.user.UserRepoImpl

internal object UserRepoFactory :
    Function2<jo.a_2, ho.a_2, UserRepoImpl> {
    /**
     * Ignores scope and parameters; each call returns a fresh UserRepoImpl.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): UserRepoImpl {
        return UserRepoImpl()
    }
}
