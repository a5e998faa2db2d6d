/*
 * DNS entry with a nullable id, hostname and type, extending UpdateModel.
 */
package com.garvefen.core.models

class DnsModel : UpdateModel() {
    var id: Int? = null
    var hostname: String? = null
    var type: String? = null
}
