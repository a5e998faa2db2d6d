/*
 * Declares a suspend read of the stored User, which may be null.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.models.User

interface IUserRepo {
    suspend fun getUser(): User?

}
