/*
 * Open base giving subclasses deleted, added and updated flags, each starting false.
 */
package com.garvefen.core.models

open class UpdateModel{

    var deleted: Boolean = false
    var added: Boolean = false
    var updated: Boolean = false
}
