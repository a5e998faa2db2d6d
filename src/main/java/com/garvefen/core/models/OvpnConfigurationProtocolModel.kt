/*
 * Pairs a protocol with its configuration string; both are nullable.
 */
package com.garvefen.core.models

class OvpnConfigurationProtocolModel : UpdateModel() {
    var protocol: String? = null
    var configuration: String? = null
}
