/*
 * Holds the parsed details of one incoming deeplink: an optional login step to run first, the
 * action to perform, an optional location, and several plain string fields. Every constructor
 * argument has a default, so callers pass only what the link supplies. The nested builder exposes
 * the same values as public mutable Java fields.
 */
package com.gartedex.core.manager.deeplink

import androidx.annotation.Keep

import app.deeplink.UiEvent

import com.gartedex.core.atom.bpc.AtomBPC

@Keep
class DeeplinkData(
    val preAction: UiEvent.LoginMode? = UiEvent.LoginMode.NoLogin.INSTANCE,
    val action: UiEvent.ActionType = UiEvent.ActionType.NoAction.INSTANCE,
    val country: AtomBPC.Location? = null,
    val protocol: String = "Default",
    @get:JvmName("isIntrusive")
    val intrusive: Boolean = false,
    private val incomingUri: String = "",
    val url: String = "",
    val screen: String = "",
    val troubleshooting: String = ""
) {
    /**
     * The raw incoming URI is stored in a private property, so this accessor is the only way to
     * read it.
     */
    fun incomingUri(): String {
        return this.incomingUri
    }
    class DeeplinkDataBuilder {
        /**
         * Unlike the nullable preAction on DeeplinkData, this field cannot hold null.
         */
        @JvmField
        var preAction: UiEvent.LoginMode = UiEvent.LoginMode.NoLogin.INSTANCE
        @JvmField
        var action: UiEvent.ActionType = UiEvent.ActionType.NoAction.INSTANCE
        @JvmField
        var country: AtomBPC.Location? = null
        /**
         * Defaults to an empty string, whereas DeeplinkData defaults protocol to "Default".
         */
        @JvmField
        var protocol: String = ""
        @JvmField
        var intrusive: Boolean = false
        @JvmField
        var incomingUri: String = ""
        @JvmField
        var url: String = ""
        @JvmField
        var screen: String = ""
        @JvmField
        var troubleshooting: String = ""
    }
}
