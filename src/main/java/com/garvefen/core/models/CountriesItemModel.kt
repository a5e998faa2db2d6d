/*
 * Minimal country entry carrying only a nullable country value plus UpdateModel's inherited
 * members.
 */
package com.garvefen.core.models

class CountriesItemModel : UpdateModel() {
    var country: String? = null
}
