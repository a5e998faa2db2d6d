package app.analytics

import android.os.Parcel
import android.os.Parcelable
import analytics.AnalyticsKit
import api.response.ApiError
import app.analytics2.BaseTrackable
import app.vpn.settings.SpeedTestServers
import app.vpn.settings.VpnConnectionProperties
import com.lorrovia.sdk.android.ConnectionDetails

sealed class AnalyticsEvent(ts: Long? = null) : BaseTrackable(ts) {

    class IssueAccount(
        val transactionId: String?,
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_issue_account"
        /**
         * A null transactionId is still stored as a key with a null value, since the property map
         * allows null values.
         */
        override fun buildProperties(kit: AnalyticsKit) = super.buildProperties(kit).apply {
            put("sku", sku)
            put("billing_cycle", productBillingCycle)
            put("transaction_id", transactionId)
        }
    }

    /**
     * A singleton with no fields, so it sends only the base properties.
     */
    object RetryFetchUserDetailsEvent : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_retry_fetch_user_details"
    }

    class ClickPurchase(
        val email: String?,
        val via: String?
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_purchase"
        override fun buildProperties(kit: AnalyticsKit) = super.buildProperties(kit).apply {
            put("email", email)
            put("via", via)
        }
    }

    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String  = "app_accept_switch_protocol"
    }

    object ClickSupportCenter : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_support_center"
    }

    object ClickBetaCommunity : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_beta_community"
    }

    class ApiFailure(val response: String?,
                     val reason: String?,
                     val code: Int,
                     val httpStatusCode: Int,
                     val host: String?,
                     val path: String?): AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit) = "app_api_failure"

        /**
         * The "code" and "http_status_code" values are sent as two separate keys and never merged.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                put("response", response)
                put("reason", reason)
                put("code", code)
                put("http_status_code", httpStatusCode)
                put("host", host)
                put("path", path)
            }
    }

    data class UnableToConnectEvent(val serverIp: String,
                                    val sessionId: String,
                                    val serverDns: String,
                                    val dialedProtocolName: String,
                                    override val vpnConnectionProperties: VpnConnectionProperties,
                                    val shownToUser: Boolean,
                                    val errorCode: Int,
                                    val atomInnerException: ApiError,
                                    val connectToFallback: Boolean): ConnectionEventProperties(null, vpnConnectionProperties), Parcelable {
        override fun isConnectingToFallback(): Boolean {
            return connectToFallback
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on one side without the other shifts every later read onto the wrong
         * bytes.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            VpnConnectionProperties.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt(),
            ApiError.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        ) {
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_utc"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("server_ip", serverIp)
                put("session_id", sessionId)
                put("server_dns", serverDns)
                put("dialed_protocol_name", dialedProtocolName)
                put("shown", shownToUser)
                put("atom_error_code", errorCode)
                put("atom_inner_exception_message", atomInnerException.message)
                put("atom_inner_exception_code", atomInnerException.code)
                put("atom_inner_exception_type", atomInnerException.type)
            }
        }

        override fun toString(): String {
            return "UnableToConnect(serverIp=$serverIp, sessionId=$sessionId, serverDns=$serverDns, " +
                    "dialedProtocolName=$dialedProtocolName, vpnConnectionProperties=$vpnConnectionProperties, " +
                    "shownToUser=$shownToUser, errorCode=$errorCode, atomInnerException=$atomInnerException, " +
                    "connectToFallback=$connectToFallback)"
        }

        /**
         * Any change to the order here must be mirrored in the Parcel constructor above. Booleans
         * go out as 1 or 0 and are read back as "not zero".
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(serverIp)
            parcel.writeString(sessionId)
            parcel.writeString(serverDns)
            parcel.writeString(dialedProtocolName)
            vpnConnectionProperties.writeToParcel(parcel, flags)
            parcel.writeInt(if (shownToUser) 1 else 0)
            parcel.writeInt(errorCode)

            atomInnerException.writeToParcel(parcel, flags)
            parcel.writeInt(if (connectToFallback) 1 else 0)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR because Android looks up a static field of that name to rebuild the object
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<UnableToConnectEvent> {
            override fun createFromParcel(parcel: Parcel): UnableToConnectEvent {
                return UnableToConnectEvent(parcel)
            }

            override fun newArray(size: Int): Array<UnableToConnectEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class UnableToBrowseEvent(override val connectionDetails: ConnectionDetails?,
                                   override val vpnConnectionProperties: VpnConnectionProperties?,
                                   override val speedTestResponseParser: SpeedTestServers,
                                   val connectToFallback: Boolean):
        ConnectionEventProperties(connectionDetails, vpnConnectionProperties, speedTestResponseParser) {

        override fun isConnectingToFallback(): Boolean {
            return connectToFallback
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_utb"
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {

            }
        }

        override fun toString(): String {
            return "UnableToBrowse(connectionDetails=$connectionDetails, vpnConnectionProperties=$vpnConnectionProperties, " +
                    "speedTestResponseParser=$speedTestResponseParser, connectToFallback=$connectToFallback)"
        }
    }

    data class ViewTroubleshootEvent(
        val isTimeout: Boolean,
        val vpnState: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_view_troubleshoot"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // The nested event's properties are merged first, so its values replace any base
                // keys both maps share. The puts below then override both for matching names.
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("is_timeout", isTimeout)
                put("vpn_state", vpnState)
            }
        }
    }

    data class StartTroubleshootEvent(
        val action: String?,
        val vpnState: String?,
        val unableToConnect: UnableToConnectEvent?,
        val via: String?,
        val errorCode: Int
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_start_troubleshoot"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // Merged before this event's own keys, so "vpn_state", "via" and "error_code" set
                // below win over any same-named key from the nested event. Its own code still
                // appears separately as "atom_error_code".
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("action", action)
                put("vpn_state", vpnState)
                put("via", via)
                put("error_code", errorCode)
            }
        }
    }

    data class TroubleshootActionEvent(
        val solution: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_click_cta_troubleshoot"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // Merged first, so "solution" set below takes precedence over a same-named key
                // from the nested event.
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("solution", solution)
            }
        }
    }

    data class CancelTroubleshootEvent(
        val source: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_cancel_troubleshoot"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // Merged first, so "source" set below takes precedence over a same-named key from
                // the nested event.
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("source", source)
            }
        }
    }

    data class CompleteTroubleshootEvent(
        val result: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_complete_troubleshoot"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // Merged first, so "result" set below takes precedence over a same-named key from
                // the nested event.
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("result", result)
            }
        }
    }

}
