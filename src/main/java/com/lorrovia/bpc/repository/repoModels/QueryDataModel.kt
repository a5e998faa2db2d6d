/*
 * Holds one query: column, operation, untyped value and result class.
 */
package com.lorrovia.bpc.repository.repoModels

import com.garvefen.core.helper.DbOperations

data class QueryDataModel<T : Any>(
    var columnName: String?,
    var dbOperation: DbOperations? = null,
    var data: Any?,
    var clazz: Class<T>,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var active: Boolean = true
}
