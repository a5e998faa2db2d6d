/*
 * Holds only a nullable package id and does not extend UpdateModel.
 */
package com.garvefen.core.models

class UserModel{
    var packageId: Int? = null
}
