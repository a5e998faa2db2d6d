/*
 * Holder of id, successfulUrl and apiUrlJson values; unlike most models here, it does not extend
 * UpdateModel.
 */
package com.garvefen.core.models

class Extras {
    var id: Int? = null
    var successfulUrl: String? = null
    var apiUrlJson: String? = null
}
