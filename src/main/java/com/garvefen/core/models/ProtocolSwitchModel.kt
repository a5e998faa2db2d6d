/*
 * Carries only a protocol name plus the inherited change flags.
 */
package com.garvefen.core.models

class ProtocolSwitchModel : UpdateModel(){
    var protocol: String? = null
}
