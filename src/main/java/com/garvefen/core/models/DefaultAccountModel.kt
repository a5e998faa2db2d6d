/*
 * VPN credential pair, both nullable, read from the vpn_username and vpn_password keys.
 */
package com.garvefen.core.models

import app.json.JsonName

class DefaultAccountModel : UpdateModel() {
    @field:JsonName(name = "vpn_username")
    var vpnUsername: String? = null

    @field:JsonName(name = "vpn_password")
    var vpnPassword: String? = null
}
