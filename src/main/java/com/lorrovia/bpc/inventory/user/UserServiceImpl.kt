/*
 * Exposes the stored user to callers by passing straight through to the IUserRepo implementation
 * resolved from Koin.
 */
package com.lorrovia.bpc.inventory.user

import com.lorrovia.bpc.BaseService
import com.lorrovia.core.models.User
import com.garvefen.core.iRepo.IUserRepo
import com.garvefen.core.iService.IUserService
import org.koin.core.component.inject

internal class UserServiceImpl : BaseService(), IUserService {

    /**
     * Resolved lazily by Koin on first access; repository exceptions propagate unchanged to the
     * caller.
     */
    val userRepo by inject<IUserRepo>()

    override suspend fun getUser(): User? {
       return userRepo.getUser()
    }


}
