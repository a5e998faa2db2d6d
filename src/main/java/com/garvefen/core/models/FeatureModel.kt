/*
 * Feature entry whose name and type are non-null Strings that default to empty.
 */
package com.garvefen.core.models

class FeatureModel : UpdateModel() {
    var id: Int? = null
    var name = ""
    var type = ""
}
