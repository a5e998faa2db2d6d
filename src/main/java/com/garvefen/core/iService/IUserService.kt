/*
 * Provides a single suspend lookup of a User, whose result may be null.
 */
package com.garvefen.core.iService

import com.lorrovia.core.models.User

interface IUserService {
    suspend fun getUser(): User?
}
