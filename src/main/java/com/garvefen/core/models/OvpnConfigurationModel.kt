/*
 * Configuration version string paired with a nullable list of per-protocol configuration entries.
 */
package com.garvefen.core.models

import app.json.JsonName

class OvpnConfigurationModel : UpdateModel() {
    @field:JsonName(name = "configuration_version")
    var configurationVersion: String? = null
    var protocols: List<OvpnConfigurationProtocolModel>? = null
}
