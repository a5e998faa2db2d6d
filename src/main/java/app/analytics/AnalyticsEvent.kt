/*
 * Defines the analytics events the app reports. Each nested subtype of AnalyticsEvent gives an
 * event name through getEventName and a property map through buildProperties, and both take the
 * AnalyticsKit. A direct subtype's buildProperties starts from super.buildProperties. That call
 * runs AnalyticsEvent's own buildProperties, which takes the BaseTrackable map and adds keys for
 * the subtypes its when lists; the subtype then adds its own keys. A subtype with no getEventName
 * override gets its name from the when in AnalyticsEvent.getEventName, which throws
 * UnsupportedOperationException for any type it does not list. UnableToConnectEvent is also
 * Parcelable, and the troubleshoot events merge its whole map into their own.
 */
package app.analytics

import android.os.Parcel
import android.os.Parcelable
import analytics.AnalyticsKit
import api.response.ApiError
import app.analytics2.BaseTrackable
import app.vpn.settings.SpeedTestServers
import app.vpn.settings.VpnConnectionProperties
import com.lorrovia.sdk.android.ConnectionDetails
import api.response.NotificationData
import com.lorrovia.sdk.android.ServerFilterType
import speedtest.session.MeasurementProperties

/**
 * Abstract root of every event here. When a direct subtype calls super.buildProperties, the
 * when-based buildProperties near the end of this class runs first. The subtype's own puts run
 * after it, so if both write the same key, the subtype's value is what gets sent.
 */
abstract class AnalyticsEvent(ts: Long? = null) : BaseTrackable() {

    /**
     * Sent when an account is issued for a purchase. transactionId is nullable, and a null is put
     * into the map as a null value, not as text.
     */
    class IssueAccount(
        val transactionId: String?,
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_issue_account"
        /**
         * super.buildProperties reaches the IssueAccount branch of the outer when, which already
         * writes sku, billing_cycle and transaction_id. These puts then write the same three
         * values again, so changing only one of the two places has no effect on what is sent.
         */
        override fun buildProperties(kit: AnalyticsKit) = super.buildProperties(kit).apply {
            put("sku", sku)
            put("billing_cycle", productBillingCycle)
            put("transaction_id", transactionId)
        }
    }

    /**
     * A singleton with no fields, so it sends only the base properties under its fixed name.
     */
    object RetryFetchUserDetailsEvent : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_retry_fetch_user_details"
    }

    /**
     * Both fields are nullable and are sent as null values when absent. The outer when's
     * ClickPurchase branch writes the same email and via keys before this override does.
     */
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

    /**
     * Overrides the name that the outer getEventName when also maps for this object. Both give the
     * same string, and this override is the one that runs.
     */
    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String  = "app_accept_switch_protocol"
    }

    object ClickSupportCenter : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_support_center"
    }

    object ClickBetaCommunity : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_beta_community"
    }

    /**
     * Describes one failed API call: the raw response text, a reason, an app-level code, the HTTP
     * status, and the host and path. Any of the nullable strings may be sent as null.
     */
    class ApiFailure(val response: String?,
                     val reason: String?,
                     val code: Int,
                     val httpStatusCode: Int,
                     val host: String?,
                     val path: String?): AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit) = "app_api_failure"

        /**
         * The outer when has an ApiFailure branch that writes these same six keys first. The puts
         * here overwrite them with identical values.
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

    /**
     * Captures one failed connection attempt. It passes null connection details and null
     * speed-test servers to ConnectionEventProperties, so only vpnConnectionProperties, the
     * fallback flag and the trailing 0 reach that base. As a data class, its equals and hashCode
     * cover all nine constructor values.
     */
    data class UnableToConnectEvent(val serverIp: String,
                                    val sessionId: String,
                                    val serverDns: String,
                                    val dialedProtocolName: String,
                                    val vpnConnectionProperties: VpnConnectionProperties,
                                    val shownToUser: Boolean,
                                    val errorCode: Int,
                                    val atomInnerException: ApiError,
                                    val connectToFallback: Boolean): ConnectionEventProperties(null, vpnConnectionProperties, null, connectToFallback, 0), Parcelable {
        /**
         * Hands ConnectionEventProperties the same non-null properties this event was built with.
         */
        override fun getSelectionState() = vpnConnectionProperties

        /**
         * Reports the constructor's fallback flag to the base class.
         */
        override fun isConnectingToFallback(): Boolean {
            return connectToFallback
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so the two must change
         * together. The four strings use !!, so a null string in those slots throws
         * NullPointerException. Each boolean comes back from an int, and any non-zero value counts
         * as true.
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

        /**
         * Every troubleshoot event that embeds this event merges this event's properties, but it
         * does not take this event's name.
         */
        override fun getEventName(kit: AnalyticsKit): String = "app_utc"

        /**
         * Flattens atomInnerException into three keys (its message, code and type) rather than
         * putting the ApiError object itself. shownToUser goes out under the key shown, and
         * errorCode goes out under atom_error_code.
         */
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

        /**
         * Replaces the generated data-class toString so the label reads UnableToConnect, without
         * the Event suffix. It still lists every constructor value.
         */
        override fun toString(): String {
            return "UnableToConnect(serverIp=$serverIp, sessionId=$sessionId, serverDns=$serverDns, " +
                    "dialedProtocolName=$dialedProtocolName, vpnConnectionProperties=$vpnConnectionProperties, " +
                    "shownToUser=$shownToUser, errorCode=$errorCode, atomInnerException=$atomInnerException, " +
                    "connectToFallback=$connectToFallback)"
        }

        /**
         * Writes the fields in the same order the Parcel constructor reads them. Adding, removing
         * or reordering a field here without matching the constructor shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(serverIp)
            parcel.writeString(sessionId)
            parcel.writeString(serverDns)
            parcel.writeString(dialedProtocolName)
            // The nested properties object writes itself into the same parcel. The constructor
            // reads it back through VpnConnectionProperties.CREATOR at the matching position.
            vpnConnectionProperties.writeToParcel(parcel, flags)
            // A Parcel stores the boolean as an int, 1 for true and 0 for false. The constructor
            // turns it back with != 0.
            parcel.writeInt(if (shownToUser) 1 else 0)
            parcel.writeInt(errorCode)

            // The ApiError is written after errorCode and before the fallback flag, matching its
            // read position in the constructor.
            atomInnerException.writeToParcel(parcel, flags)
            parcel.writeInt(if (connectToFallback) 1 else 0)
        }

        /**
         * 0 declares that the parcel holds no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class,
         * which is how Android's Parcelable machinery finds the factory.
         */
        companion object CREATOR : Parcelable.Creator<UnableToConnectEvent> {
            /**
             * Delegates to the secondary constructor, so the read order lives in one place.
             */
            override fun createFromParcel(parcel: Parcel): UnableToConnectEvent {
                return UnableToConnectEvent(parcel)
            }

            /**
             * Returns an array of the requested length with every slot null. For example, size 3
             * gives three null entries for the caller to fill.
             */
            override fun newArray(size: Int): Array<UnableToConnectEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The connection details and properties may both be null. All four values are handed to
     * ConnectionEventProperties, unlike UnableToConnectEvent, which passes nulls there.
     */
    data class UnableToBrowseEvent(val connectionDetails: ConnectionDetails?,
                                   val vpnConnectionProperties: VpnConnectionProperties?,
                                   val speedTestResponseParser: SpeedTestServers,
                                   val connectToFallback: Boolean):
        ConnectionEventProperties(connectionDetails, vpnConnectionProperties, speedTestResponseParser, connectToFallback, 0) {
        /**
         * May return null, because vpnConnectionProperties is nullable for this event.
         */
        override fun getSelectionState() = vpnConnectionProperties

        override fun isConnectingToFallback(): Boolean {
            return connectToFallback
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_utb"
        /**
         * Adds no keys of its own, so the map sent is exactly what the superclass chain builds.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {

            }
        }

        /**
         * Labels the output UnableToBrowse, dropping the Event suffix, and lists all four
         * constructor values.
         */
        override fun toString(): String {
            return "UnableToBrowse(connectionDetails=$connectionDetails, vpnConnectionProperties=$vpnConnectionProperties, " +
                    "speedTestResponseParser=$speedTestResponseParser, connectToFallback=$connectToFallback)"
        }
    }

    /**
     * Sent when the troubleshoot screen is viewed. It can carry the UnableToConnectEvent that led
     * there, or null.
     */
    data class ViewTroubleshootEvent(
        val isTimeout: Boolean,
        val vpnState: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_view_troubleshoot"

        /**
         * If unableToConnect is present, its entire map, including its own base properties, is
         * merged over this event's base map. Any shared base key therefore takes the nested value.
         * is_timeout and vpn_state are written afterwards, so they win over any same-named key
         * from the nested map.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("is_timeout", isTimeout)
                put("vpn_state", vpnState)
            }
        }
    }

    /**
     * The errorCode here goes out under error_code. An embedded UnableToConnectEvent sends its own
     * code under atom_error_code, so both keys can appear in the same map.
     */
    data class StartTroubleshootEvent(
        val action: String?,
        val vpnState: String?,
        val unableToConnect: UnableToConnectEvent?,
        val via: String?,
        val errorCode: Int
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_start_troubleshoot"

        /**
         * The merge order matches ViewTroubleshootEvent. Base keys come first, then the nested
         * event's whole map, then action, vpn_state, via and error_code, with each later put
         * replacing an earlier key of the same name.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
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

    /**
     * Records which troubleshoot solution was chosen, together with the optional failed-connection
     * context.
     */
    data class TroubleshootActionEvent(
        val solution: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_click_cta_troubleshoot"

        /**
         * When unableToConnect is null, only the base keys and solution are sent. Otherwise the
         * nested map is merged first and solution is written last.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("solution", solution)
            }
        }
    }

    /**
     * Records where the troubleshoot flow was cancelled from, through source, plus the optional
     * failed-connection context.
     */
    data class CancelTroubleshootEvent(
        val source: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_cancel_troubleshoot"

        /**
         * Same merge order as the other troubleshoot events: base keys, then the nested map if
         * present, then source.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("source", source)
            }
        }
    }

    /**
     * Records the outcome of a finished troubleshoot flow.
     */
    data class CompleteTroubleshootEvent(
        val result: String?,
        val unableToConnect: UnableToConnectEvent?
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_complete_troubleshoot"

        /**
         * result is put after the nested map, so it cannot be replaced by a result key from the
         * embedded event.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                unableToConnect?.let {
                    putAll(it.buildProperties(kit))
                }
                put("result", result)
            }
        }
    }


    // Each subtype names its event through getEventName. Subtypes with fields add them by extending
    // the map from super.buildProperties.

    data class TimeTakenToConnect(
        val connectionDetails: ConnectionDetails,
        val vpnConnectionProperties: VpnConnectionProperties,
        val speedTestResponseParser: SpeedTestServers,
        val connectToFallback: Boolean
    ) :
        ConnectionEventProperties(
            connectionDetails,
            vpnConnectionProperties,
            speedTestResponseParser,
            connectToFallback,
            0
        ) {
        /**
         * Gives ConnectionEventProperties the non-null properties for this timing event.
         */
        override fun getSelectionState() = vpnConnectionProperties
        override fun isConnectingToFallback() = connectToFallback
        /**
         * Builds on the connection base map and adds two durations, both taken from
         * connectionDetails when the map is built rather than when the event is created.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val propertiesMap = super.buildProperties(kit).apply {
                // Time spent connecting to the chosen server, as ConnectionDetails reports it.
                put("time_to_connect_server", connectionDetails.getTimeTakenToConnectServer())
                // Time spent finding the fastest server, as ConnectionDetails reports it. It is
                // sent next to the connect time, so both phases can be compared.
                put("time_to_find_server", connectionDetails.getTimeTakenToFindFastestServer())
            }
            return propertiesMap
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_ttc"
    }

    /**
     * Sent on disconnect. vpnConnectionProperties may be null here, while connectionDetails must
     * be present because buildProperties reads it.
     */
    data class VpnDisconnected(val connectionDetails: ConnectionDetails,
                               val vpnConnectionProperties: VpnConnectionProperties?,
                               val speedTestResponseParser: SpeedTestServers,
                               val connectToFallback: Boolean) :
        ConnectionEventProperties(connectionDetails, vpnConnectionProperties, speedTestResponseParser, connectToFallback, 0) {
        override fun getSelectionState() = vpnConnectionProperties
        override fun isConnectingToFallback() = connectToFallback
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val propertiesMap = super.buildProperties(kit).apply {
                // auto_dc is the negation of isDisconnectedManually. A disconnect the user made
                // manually sends false, and any other disconnect sends true.
                put("auto_dc", connectionDetails.isDisconnectedManually().not())
            }
            return propertiesMap

        }

        override fun getEventName(kit: AnalyticsKit): String = "app_disconnected"
    }

    /**
     * Sent when a connection attempt is cancelled. It needs connectionDetails to measure how long
     * the attempt ran before the cancel.
     */
    data class VpnCancelled(val connectionDetails: ConnectionDetails,
                            val vpnConnectionProperties: VpnConnectionProperties,
                            val speedTestResponseParser: SpeedTestServers,
                            val connectToFallback: Boolean)
        :ConnectionEventProperties(connectionDetails, vpnConnectionProperties, speedTestResponseParser, connectToFallback, 0) {
        override fun getSelectionState() = vpnConnectionProperties
        override fun isConnectingToFallback() = connectToFallback

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val propertiesMap = super.buildProperties(kit).apply {
                // The elapsed time since connect, taken from connectionDetails at the moment the
                // map is built.
                put("time_between_connect_cancel", connectionDetails.getTimeElapsedSinceConnect())
            }
            return propertiesMap
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_cancelled"
    }



    /**
     * A session rating. Three booleans drive it: rating (good or bad), inSession (where the prompt
     * appeared) and desiredOutcome (which kind of prompt it was).
     */
    data class RateSession(
        val serverIp: String,
        val serverDns: String,
        val sessionId: String,
        val selectedProtocolName : String,
        val dialedProtocolName : String,
        val rating: Boolean,
        val inSession: Boolean,
        val desiredOutcome: Boolean
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val propertiesMap = super.buildProperties(kit).apply {
                // desiredOutcome picks the prompt kind. true sends DO and false sends rating, so
                // desiredOutcome=false, inSession=true, rating=true produces type=rating,
                // prompt-type=in-session, rating=Good.
                put("type", if (desiredOutcome) "DO" else "rating")
                // prompt-type uses a hyphen, unlike most keys in this file, and the same spelling
                // appears in PROP_PROMPT_TYPE.
                put("prompt-type", if (inSession) "in-session" else "popup")
                // The boolean is turned into the words Good or Bad rather than being sent as true
                // or false.
                put("rating", if (rating) "Good" else "Bad")
                put("server_ip", serverIp)
                put("session_id", sessionId)
                put("server_dns", serverDns)
                put("selected_protocol_name", selectedProtocolName)
                put("dialed_protocol_name", dialedProtocolName)
            }
            return propertiesMap
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_rate_session"
    }

    /**
     * Detailed feedback on a session: the server and protocol identity, the selected and dialed
     * locations, the chosen reason, free text, and whether it was submitted.
     */
    data class SessionFeedback(
        val serverIp: String,
        val serverDns: String,
        val sessionId: String,
        val selectedProtocolName : String,
        val dialedProtocolName : String,
        val selectedLocation: String,
        val dialedLocation: String,
        val nasIdentifier: String,
        val selectedChoice: String,
        val inSession: Boolean,
        val desiredOutcome: Boolean,
        val comment: String,
        val submit: Boolean
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("server_ip", serverIp)
                put("server_dns", serverDns)
                put("session_id", sessionId)
                put("selected_protocol_name", selectedProtocolName)
                put("dialed_protocol_name", dialedProtocolName)
                put("selected_location", selectedLocation)
                put("dialed_location", dialedLocation)
                put("nas_identifier", nasIdentifier)
                // The chosen option goes out under the key reason, not under a name taken from the
                // field.
                put("reason", selectedChoice)
                // Uses the same DO/rating and in-session/popup mapping as RateSession, so the two
                // events can be joined on these keys.
                put("type", if (desiredOutcome) "DO" else "rating")
                put("prompt-type", if (inSession) "in-session" else "popup")
                put("comment", comment)
                put("submit", submit)
            }
            return propertiesMap
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_feedback_session"
    }

    /**
     * Sent when the expiry popup appears. All three values are non-null strings, passed straight
     * into the map.
     */
    data class ShowExpiryPopup(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("payment_gateway", paymentGateway)
                put("billing_cycle", billingCycle)
                put("via", via)
            }
            return propertiesMap
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_expiry_popup_shown"
    }

    /**
     * Carries only the two prompt flags and maps them to text exactly as RateSession does.
     */
    data class ShowSessionPopup(
        val inSession: Boolean,
        val desiredOutcome: Boolean
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("type", if (desiredOutcome) "DO" else "rating")
                put("prompt-type", if (inSession) "in-session" else "popup")
            }
            return propertiesMap
        }

        override fun getEventName(kit: AnalyticsKit): String = "app_view_session_prompt"
    }


    // Analytics events for billing, unpaid-popup, account and navigation actions, each building its own
    // properties and event name for the analytics kit.

    data class SubscriptionRenewedOther(
        val billingCycle: String,
        val paymentGateway: AnalyticsPurchaseType,
        val via: String,
    ) : AnalyticsEvent() {
        /**
         * paymentGateway is an AnalyticsPurchaseType, so its name string is sent instead of the
         * object.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            // Writes with index syntax on the map from super.buildProperties. The effect is the
            // same as the put calls used by other events.
            params["payment_gateway"] = paymentGateway.name
            params["billing_cycle"] = billingCycle
            params["via"] = via

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_subscription_renewed"
        }
    }

    /**
     * Uses the same event name as SubscriptionRenewedOther. The two can only be told apart by the
     * extra transaction_id and sku keys this one adds.
     */
    data class SubscriptionRenewedPurchase(
        val billingCycle: String,
        val paymentGateway: AnalyticsPurchaseType,
        val via: String,
        val transactionId: String?,
        val sku: String?,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["payment_gateway"] = paymentGateway.name
            params["billing_cycle"] = billingCycle
            params["via"] = via
            // A null transactionId or sku is replaced by the four-letter text null, so these keys
            // always hold a string. IssueAccount, by contrast, sends a real null.
            params["transaction_id"] = transactionId ?: "null"
            params["sku"] = sku ?: "null"

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_subscription_renewed"
        }
    }

    /**
     * Records a plan change with both the new and the old billing cycle.
     */
    data class SubscriptionChange(
        val billingCycle: String,
        val paymentGateway: AnalyticsPurchaseType,
        val oldSubscriptionCycle: String,
        val via: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            // This event writes the gateway under the key paymentGateway, while the other billing
            // events use payment_gateway, so the two spellings reach the backend as separate
            // properties.
            params["paymentGateway"] = paymentGateway.name
            params["billing_cycle"] = billingCycle
            params["old_subscription_cycle"] = oldSubscriptionCycle
            params["via"] = via

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_subscription_change"
        }
    }

    /**
     * Sent when a boosting option is clicked, with the option's name and the billing cycle.
     */
    data class BoostingClick(val billingCycle: String, val via: String, val boostingName: String) :
        AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["billing_cycle"] = billingCycle
            params["via"] = via
            params["boosting_name"] = boostingName

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_view_interface_boosting_click"
        }
    }

    /**
     * The device string goes out under the key device_type.
     */
    data class ShowUnpaidPopup(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String,
        val device: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["payment_gateway"] = paymentGateway
            params["billing_cycle"] = billingCycle
            params["via"] = via
            params["device_type"] = device
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_unpaid_popup_shown"
        }
    }

    /**
     * Sent when renew is clicked from the expiry flow. It records the account status and where the
     * user is sent, through payVia and routeTo.
     */
    data class ExpiryRenewClicked(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String,
        val accountStatus: String,
        val payVia: String,
        val routeTo: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["payment_gateway"] = paymentGateway
            params["billing_cycle"] = billingCycle
            params["via"] = via
            params["account_status"] = accountStatus
            params["pay_via"] = payVia
            params["route_to"] = routeTo

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_expiry_renew_clicked"
        }
    }

    /**
     * Carries the same keys as ExpiryRenewClicked plus device_type, under its own event name.
     */
    data class UnPaidPopUpClicked(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String,
        val accountStatus: String,
        val payVia: String,
        val routeTo: String,
        val device: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["payment_gateway"] = paymentGateway
            params["billing_cycle"] = billingCycle
            params["via"] = via
            params["account_status"] = accountStatus
            params["pay_via"] = payVia
            params["route_to"] = routeTo
            params["device_type"] = device

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_unpaid_popup_clicked"
        }
    }

    /**
     * Sent when the user is routed to the member area, with the billing and account context.
     */
    data class RouteToMemberArea(
        val billingCycle: String,
        val paymentGateway: String,
        val accountStatus: String,
        val via: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["payment_gateway"] = paymentGateway
            params["billing_cycle"] = billingCycle
            params["account_status"] = accountStatus
            params["via"] = via

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_route_member_area"
        }
    }

    /**
     * Records an add-on click and the interface screen it came from.
     */
    data class ClickAddOn(
        val selectedInterfaceScreen: String,
        val selectedInterface: String,
        val addon: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["selected_interface_screen"] = selectedInterfaceScreen
            params["selected_interface"] = selectedInterface
            params["addon"] = addon
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_click_addon"
        }
    }

    /**
     * Sent when the city list for a country is viewed. The country string is the only added key.
     */
    data class CitiesViewed(val country: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["country"] = country
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_cities_viewed"
        }
    }

    /**
     * Records a location marked as favourite: its name, its type, and how the action was reached.
     */
    data class MarkFavorite constructor(
        val name: String,
        val type: String,
        val via: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["name"] = name
            params["type"] = type
            params["via"] = via

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_mark_favorite"
        }
    }

    /**
     * Carries one type string under the key type.
     */
    data class PingTime(val type: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["type"] = type
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_ping_time"
        }
    }

    /**
     * isViewed goes out under the key viewed, and the event name is app_view_signup_hints.
     */
    data class ShowDeviceAccounts(val via: String, val isViewed: Boolean) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["via"] = via
            params["viewed"] = isViewed
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_view_signup_hints"
        }
    }

    /**
     * A singleton with no properties beyond the base map.
     */
    object ViewEmailSignup : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String {
            return "app_view_email_signup"
        }
    }

    /**
     * Sent when the code verification screen is shown. The email is sent as given.
     */
    data class ShowVerificationScreen(val email: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["email"] = email
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_view_code_verification"
        }
    }

    /**
     * The name reports that code verification was done, while the class name speaks of a sign-up
     * request. Only the email is added.
     */
    data class SendSignUpRequest(val email: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["email"] = email
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_done_code_verification"
        }
    }

    /**
     * Sent when a verification code is resent, with the email it was sent to.
     */
    data class ReSendCodeRequest(val email: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val params = super.buildProperties(kit)
            params["email"] = email
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_resend_code_verification"
        }
    }


    // Each subtype fixes its event name and adds its own keys to the map from
    // BaseTrackable.buildProperties. None of the shown overrides read kit.
    data class InAppPurchaseSuccess(val sku: String, val productBillingCycle: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_complete_purchase"

        /**
         * Uses the shared PROP_ constants from the companion, so the keys stay the same across the
         * three purchase events.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
            }
        }
    }

    /**
     * Sends the same two keys as InAppPurchaseSuccess under the start-purchase name.
     */
    data class InAppPurchaseStart(val sku: String, val productBillingCycle: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_start_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
            }
        }
    }

    /**
     * Sends the same two keys as the other purchase events under the fail-purchase name.
     */
    data class InAppPurchaseFail(
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_fail_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
            }
        }
    }

    /**
     * A singleton sent when a reload of the location list is requested.
     */
    object ClickReloadLocations : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_click_reload_locations"
    }

    /**
     * A rating feedback entry, with the free-text comment and whether it was submitted.
     */
    class FeedbackRating(
        val comment: String,
        val submit: Boolean
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_feedback_rating"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_COMMENT, comment)
                put(PROP_SUBMIT, submit)
            }
        }
    }

    /**
     * A singleton with no added properties.
     */
    object SubmitFeedback : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_submit_feedback"
    }

    /**
     * locationType goes out under location_type and sortVia under sort_by, through the companion
     * constants.
     */
    data class Sort(val locationType: String, val sortVia: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_sort_list"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_SORT_LOCATION_TYPE, locationType)
                put(PROP_SORT_BY, sortVia)
            }
        }
    }

    /**
     * filters is turned into a single string, not a list. For example, a list holding a and b
     * becomes [a, b], and an empty list becomes [].
     */
    data class Filter(val filters: ArrayList<String>) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_filter_list"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // toTypedArray().contentToString() builds the bracketed, comma-separated form. The
                // list object itself is never put into the map.
                put(PROP_SELECTED_FILTERS, filters.toTypedArray().contentToString())
            }
        }
    }

    /**
     * A singleton sent when the filter control is clicked.
     */
    object ClickFilter : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_click_filter"
    }

    object ClickReddit : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_click_reddit"
    }

    /**
     * Records a store-rating prompt action and the interface it appeared on.
     */
    data class PlayStoreRating(
        val inSession: Boolean,
        val selectedInterface: String,
        val action: String
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_store_rating"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_ACTION, action)
                // Maps inSession to in-session or popup, the same wording RateSession uses.
                put(PROP_PROMPT_TYPE, if (inSession) "in-session" else "popup")
                put(PROP_INTERFACE_SELECTED, selectedInterface)
            }
        }
    }

    object ClickSupportTicket : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_click_support_ticket"
    }

    /**
     * Sent when locations fail to load. message goes out under reason.
     */
    data class FailedLoadingLocation(val message: String, val code: Int) :
        AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_fail_load_locations"


        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_REASON, message)
                // PROP_ERROR_CODE holds atom_error_code, so this code shares its key with
                // UnableToConnectEvent's errorCode.
                put(PROP_ERROR_CODE, code)
            }
        }
    }

    object AcceptTermsConditions : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_accept_terms_conditions"
    }

    object ViewOnboardingProxyPopup : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_view_onboarding_proxy_popup"
    }

    /**
     * Records the user's choice on the onboarding proxy popup.
     */
    data class ProxyPopupOnBoarding(
        val accepted: Boolean
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_click_onboarding_proxy_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // A true accepted sends Accept and false sends Cancel, under the shared action
                // key.
                put(
                    PROP_ACTION,
                    if (accepted) "Accept" else "Cancel"
                )
            }
        }
    }

    /**
     * The outer when also has a ShowNoBrowserError branch writing selected_interface, so the key
     * is written twice with the same value.
     */
    class ShowNoBrowserError(val selectedInterface: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_show_no_browser_error"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_INTERFACE_SELECTED, selectedInterface)
            }
        }
    }

    /**
     * Sent when the store plans API fails. Only the reason text is added.
     */
    data class InAppFailLoadPlans(
        val reason: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_fail_store_plans_api"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_REASON, reason)
            }
        }
    }

    /**
     * The same single reason key as InAppFailLoadPlans, under a different event name.
     */
    data class InAppFailLocalizePlans(
        val reason: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_fail_fetch_store_plans"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_REASON, reason)
            }
        }
    }

    /**
     * Sent when refer-a-friend is clicked, with the screen, the interface and what started it.
     */
    data class ReferAFriend(
        val selectedInterfaceScreen: String,
        val selectedInterface: String,
        val initiatedBy: String
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_click_refer_a_friend"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_INTERFACE_SELECTED_SCREEN, selectedInterfaceScreen)
                put(PROP_INTERFACE_SELECTED, selectedInterface)
                put(PROP_INITIATED_BY, initiatedBy)
            }
        }
    }

    /**
     * Sent when the payment screen is shown.
     */
    data class ViewInAppPurchase(val email: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_view_payment_screen"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // The email field is written under PROP_VIA, which holds via, so the email's value
                // arrives as via.
                put(PROP_VIA, email)
            }
        }
    }

    /**
     * Despite the class name, this sends the fail-issue-account event, with purchase identifiers,
     * the reason, the API error code and the push token.
     */
    class DefaultEvent(
        val sku: String,
        val productBillingCycle: String,
        val transactionId: String,
        val purchaseToken: String,
        val reason: String,
        val apiErrorCode: Int,
        val pushToken: String
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String =
            "app_fail_issue_account"

        /**
         * Every value is a non-null constructor argument, so each of the seven keys is always
         * present.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
                put(PROP_TRANSACTION_ID, transactionId)
                put(PROP_PURCHASE_TOKEN, purchaseToken)

                put(PROP_REASON, reason)
                put(PROP_API_ERROR_CODE, apiErrorCode)
                put(PROP_PUSH_TOKEN, pushToken)
            }
        }

    }

    /**
     * Private key names shared by the nested events that use constants. Many other events spell
     * their keys as literals, so the same key text can appear in both forms.
     */
    companion object {
        private const val PROP_SKU = "sku"
        private const val PROP_BILLING_CYCLE = "billing_cycle"
        private const val PROP_REASON = "reason"
        private const val PROP_API_ERROR_CODE = "api_error_code"
        private const val PROP_COMMENT = "comment"
        private const val PROP_SUBMIT = "submit"

        private const val PROP_SORT_LOCATION_TYPE = "location_type"
        private const val PROP_SORT_BY = "sort_by"

        private const val PROP_SELECTED_FILTERS = "selected_filters_list"
        private const val PROP_INTERFACE_SELECTED = "selected_interface"

        private const val PROP_EMAIL = "email"
        private const val PROP_VIA = "via"

        private const val PROP_PUSH_TOKEN = "push_token"
        private const val PROP_TRANSACTION_ID = "transaction_id"
        private const val PROP_PURCHASE_TOKEN = "purchase_token"

        private const val PROP_ACTION = "action"
        /**
         * Keeps the hyphenated spelling that RateSession and ShowSessionPopup write as literals.
         */
        private const val PROP_PROMPT_TYPE = "prompt-type"

        /**
         * Key for FailedLoadingLocation's code. It is the same text UnableToConnectEvent uses for
         * its errorCode.
         */
        private const val PROP_ERROR_CODE = "atom_error_code"

        private const val PROP_INTERFACE_SELECTED_SCREEN = "selected_interface_screen"
        private const val PROP_INITIATED_BY = "initiated_by"
    }


    // Each subclass supplies its event name, and
    // subclasses with extra fields add them on top of the map from super.buildProperties.
    data class RequestLocation(
        val searchParam: String,
        val selectedInterface: String,
        val filters: ArrayList<String>,
    ) : AnalyticsEvent() {

        /**
         * Sends what was typed in the search bar, the interface, and the active filters as one
         * bracketed string.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["search_bar_content"] = searchParam
            map["selected_interface"] = selectedInterface
            // Same formatting as Filter, but under the key selected_filters, not
            // selected_filters_list.
            map["selected_filters"] = filters.toTypedArray().contentToString()
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_submit_request_location"
    }

    /**
     * Adds the user's comment on top of RequestLocation's keys, under a separate event name.
     */
    data class SubmitRequestLocation(
        val searchParam: String,
        val comment: String,
        val selectedInterface: String,
        val filters: ArrayList<String>,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["search_bar_content"] = searchParam
            map["comment"] = comment
            map["selected_interface"] = selectedInterface
            map["selected_filters"] = filters.toTypedArray().contentToString()
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_submit_request_location_comments"
    }

    /**
     * The view counterpart of ReferAFriend, with the same three keys written as literals.
     */
    data class ViewReferAFriendEvent(
        val selectedInterfaceScreen: String,
        val selectedInterface: String,
        val initiatedBy: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["selected_interface_screen"] = selectedInterfaceScreen
            map["selected_interface"] = selectedInterface
            map["initiated_by"] = initiatedBy
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_refer_a_friend"
    }

    /**
     * Sent when the already-connected popup appears. connectedLocation goes out under
     * currently_connected_location.
     */
    data class ViewAlreadyConnectedPopUpEvent(
        val connectVia: String,
        val selectedInterface: String,
        val selectedLocation: String,
        val connectedLocation: String,
        val selectedInterfaceScreen: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["connect_via"] = connectVia
            map["selected_interface"] = selectedInterface
            map["selected_location"] = selectedLocation
            map["currently_connected_location"] = connectedLocation
            map["selected_interface_screen"] = selectedInterfaceScreen
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_already_connected_popup"
    }

    /**
     * Uses the same five keys as ViewAlreadyConnectedPopUpEvent, under the
     * connection-over-connection popup name.
     */
    data class ViewCOCPopUpEvent(
        val connectVia: String,
        val selectedInterface: String,
        val selectedLocation: String,
        val connectedLocation: String,
        val selectedInterfaceScreen: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["connect_via"] = connectVia
            map["selected_interface"] = selectedInterface
            map["selected_location"] = selectedLocation
            map["currently_connected_location"] = connectedLocation
            map["selected_interface_screen"] = selectedInterfaceScreen
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_connection_over_connection_popup"
    }

    /**
     * Adds rememberChoice to the five popup keys when the user accepts the
     * connection-over-connection popup.
     */
    data class AcceptCOCEvent(
        val connectVia: String,
        val selectedInterface: String,
        val selectedLocation: String,
        val connectedLocation: String,
        val rememberChoice: Boolean,
        val selectedInterfaceScreen: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["remember_choice"] = rememberChoice
            map["connect_via"] = connectVia
            map["selected_interface"] = selectedInterface
            map["selected_location"] = selectedLocation
            map["currently_connected_location"] = connectedLocation
            map["selected_interface_screen"] = selectedInterfaceScreen
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_accept_connection_over_connection_popup"
    }

    /**
     * Extends the popup keys with the selected and current protocol names for the protocol-switch
     * reconnect popup.
     */
    data class ViewReconnectPopup(
        val connectVia: String,
        val selectedInterface: String,
        val selectedLocation: String,
        val connectedLocation: String,
        val selectedInterfaceScreen: String,
        val selectedProtocolName: String,
        val currentProtocolName: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["connect_via"] = connectVia
            map["selected_interface"] = selectedInterface
            map["selected_location"] = selectedLocation
            map["currently_connected_location"] = connectedLocation
            map["selected_interface_screen"] = selectedInterfaceScreen
            map["selected_protocol_name"] = selectedProtocolName
            map["current_protocol_name"] = currentProtocolName
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_protocol_switch_reconnect_popup"
    }

    /**
     * Carries the same seven keys as ViewReconnectPopup, sent when the user accepts the reconnect.
     */
    data class ReconnectWithSelectedProtocol(
        val connectVia: String,
        val selectedInterface: String,
        val selectedLocation: String,
        val connectedLocation: String,
        val selectedInterfaceScreen: String,
        val selectedProtocolName: String,
        val currentProtocolName: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["connect_via"] = connectVia
            map["selected_interface"] = selectedInterface
            map["selected_location"] = selectedLocation
            map["currently_connected_location"] = connectedLocation
            map["selected_interface_screen"] = selectedInterfaceScreen
            map["selected_protocol_name"] = selectedProtocolName
            map["current_protocol_name"] = currentProtocolName
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_accept_protocol_switch_reconnect_popup"
    }


    // Event subclasses that build tracking properties for notifications, switch-server
    // popups, grace-period and live-chat popups, and similar screens.

    class RouteLiveChatEvent(private val via: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_route_live_chat"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["via"] = via
            return properties
        }
    }

    /**
     * Sent when the in-app chat view is opened, with how it was reached.
     */
    class ViewIntercomEvent(private val via: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_view_intercom"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["via"] = via
            return properties
        }
    }

    /**
     * The same single via key as the other live-chat events, under the popup view name.
     */
    class ViewLiveChatPopupEvent(private val via: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_view_live_chat_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["via"] = via
            return properties
        }
    }

    /**
     * Sent when the grace-period popup is clicked, with the payment gateway and the entry point.
     */
    class ClickGracePeriodPopupEvent(
        private val paymentGateway: String,
        private val via: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_grace_period_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["payment_gateway"] = paymentGateway
            properties["via"] = via
            return properties
        }
    }

    /**
     * The view counterpart of ClickGracePeriodPopupEvent, with the same two keys.
     */
    class ViewGracePeriodPopupEvent(
        private val paymentGateway: String,
        private val via: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_view_grace_period_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["payment_gateway"] = paymentGateway
            properties["via"] = via
            return properties
        }
    }

    /**
     * Sends both the language in use and the one chosen, so a change can be read from one event.
     */
    class ChangeLanguageEvent(
        private val currentLanguage: String,
        private val selectedLanguage: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_change_language"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["current_language"] = currentLanguage
            properties["selected_language"] = selectedLanguage
            return properties
        }
    }

    /**
     * Subclasses pass the four connection members to this constructor. Popup subclasses
     * that don't override buildProperties send only what ConnectionEventProperties builds from
     * those members.
     */
    sealed class SwitchServerEvent(
        details: ConnectionDetails?,
        private val vpnConnectionProperties: VpnConnectionProperties?,
        speedTestResponseParser: SpeedTestServers,
        private val isConnectingToFallback: Boolean,
    ) : ConnectionEventProperties(details, vpnConnectionProperties, speedTestResponseParser, isConnectingToFallback, 0) {
        /**
         * Returns the properties kept in this sealed base. The subclasses only differ in how
         * nullable that value is allowed to be.
         */
        override fun getSelectionState() = vpnConnectionProperties
        /**
         * Both this override and the constructor parameter are named isConnectingToFallback, and
         * the function returns the stored parameter.
         */
        override fun isConnectingToFallback() = isConnectingToFallback
    }

    /**
     * The only switch-server event that adds a key. selectedInterface is nullable, so
     * selected_interface may be sent as null.
     */
    class ClickSwitchServerEvent(
        private val selectedInterface: String?,
        details: ConnectionDetails?,
        vpnConnectionProperties: VpnConnectionProperties?,
        speedTestResponseParser: SpeedTestServers,
        isConnectingToFallback: Boolean,
    ) : SwitchServerEvent(details, vpnConnectionProperties, speedTestResponseParser, isConnectingToFallback) {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_switch_server"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            // Written after the connection base map, so it replaces any selected_interface key
            // that map already holds.
            properties["selected_interface"] = selectedInterface
            return properties
        }
    }

    /**
     * Adds no keys, so it sends only the connection base map under the accept name.
     */
    class AcceptSwitchServerPopupEvent(
        details: ConnectionDetails?,
        vpnConnectionProperties: VpnConnectionProperties?,
        speedTestResponseParser: SpeedTestServers,
        isConnectingToFallback: Boolean,
    ) : SwitchServerEvent(details, vpnConnectionProperties, speedTestResponseParser, isConnectingToFallback) {
        override fun getEventName(kit: AnalyticsKit): String = "app_accept_switch_server_popup"
    }

    /**
     * Adds no keys, so it sends only the connection base map under the cancel name.
     */
    class CancelSwitchServerPopupEvent(
        details: ConnectionDetails?,
        vpnConnectionProperties: VpnConnectionProperties?,
        speedTestResponseParser: SpeedTestServers,
        isConnectingToFallback: Boolean,
    ) : SwitchServerEvent(details, vpnConnectionProperties, speedTestResponseParser, isConnectingToFallback) {
        override fun getEventName(kit: AnalyticsKit): String = "app_cancel_switch_server_popup"
    }

    /**
     * vpnConnectionProperties is non-null here but nullable in the click, accept and cancel
     * events, so callers of this event must have properties before constructing it.
     */
    class EmptyNasIdentifierEvent(
        details: ConnectionDetails?,
        vpnConnectionProperties: VpnConnectionProperties,
        speedTestResponseParser: SpeedTestServers,
        isConnectingToFallback: Boolean,
    ) : SwitchServerEvent(details, vpnConnectionProperties, speedTestResponseParser, isConnectingToFallback) {
        /**
         * Sent when the NAS identifier is empty. It has no properties beyond the connection base
         * map.
         */
        override fun getEventName(kit: AnalyticsKit): String = "app_empty_nas_identifier"
    }

    class ViewSwitchServerPopupEvent(
        details: ConnectionDetails?,
        vpnConnectionProperties: VpnConnectionProperties,
        speedTestResponseParser: SpeedTestServers,
        isConnectingToFallback: Boolean,
    ) : SwitchServerEvent(details, vpnConnectionProperties, speedTestResponseParser, isConnectingToFallback) {
        /**
         * Requires non-null vpnConnectionProperties, like EmptyNasIdentifierEvent, and adds no
         * keys.
         */
        override fun getEventName(kit: AnalyticsKit): String = "app_view_switch_server_popup"
    }

    /**
     * Copies sixteen fields of the NotificationData into the map, one key each. The receive, clear
     * and click events copy the same sixteen keys, and only the event name differs.
     */
    class ViewNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_view_notification"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            // The values are read from the notification when the map is built, so a later change
            // to that object shows up in a map built later.
            properties["title"] = notification.title
            properties["body"] = notification.body
            properties["action"] = notification.action
            properties["destination"] = notification.destination
            properties["type"] = notification.type
            properties["origin"] = notification.origin
            properties["category"] = notification.category
            properties["campaign_id"] = notification.campaignId
            properties["message_id"] = notification.messageId
            properties["cta_clicked"] = notification.ctaClicked
            properties["cta_primary_action"] = notification.ctaPrimaryAction
            properties["cta_primary_destination"] = notification.ctaPrimaryDestination
            properties["cta_primary_title"] = notification.ctaPrimaryTitle
            properties["cta_secondary_action"] = notification.ctaSecondaryAction
            properties["cta_secondary_destination"] = notification.ctaSecondaryDestination
            properties["cta_secondary_title"] = notification.ctaSecondaryTitle
            return properties
        }
    }

    /**
     * Sends only the count of pending notifications. For example, 0 means the center was opened
     * with nothing pending.
     */
    class ViewNotificationCenterEvent(private val pendingNotifications: Int) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_view_notification_center"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["pending_notifications"] = pendingNotifications
            return properties
        }
    }

    /**
     * Sent when a notification arrives. Its key set matches ViewNotificationEvent field for field.
     */
    class ReceiveNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_receive_notification"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["title"] = notification.title
            properties["body"] = notification.body
            properties["action"] = notification.action
            properties["destination"] = notification.destination
            properties["type"] = notification.type
            properties["origin"] = notification.origin
            properties["category"] = notification.category
            properties["campaign_id"] = notification.campaignId
            properties["message_id"] = notification.messageId
            properties["cta_clicked"] = notification.ctaClicked
            properties["cta_primary_action"] = notification.ctaPrimaryAction
            properties["cta_primary_destination"] = notification.ctaPrimaryDestination
            properties["cta_primary_title"] = notification.ctaPrimaryTitle
            properties["cta_secondary_action"] = notification.ctaSecondaryAction
            properties["cta_secondary_destination"] = notification.ctaSecondaryDestination
            properties["cta_secondary_title"] = notification.ctaSecondaryTitle
            return properties
        }
    }

    /**
     * Sent when a notification is cleared. It copies the same sixteen keys as the other
     * notification events.
     */
    class ClearNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_clear_notification"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["title"] = notification.title
            properties["body"] = notification.body
            properties["action"] = notification.action
            properties["destination"] = notification.destination
            properties["type"] = notification.type
            properties["origin"] = notification.origin
            properties["category"] = notification.category
            properties["campaign_id"] = notification.campaignId
            properties["message_id"] = notification.messageId
            properties["cta_clicked"] = notification.ctaClicked
            properties["cta_primary_action"] = notification.ctaPrimaryAction
            properties["cta_primary_destination"] = notification.ctaPrimaryDestination
            properties["cta_primary_title"] = notification.ctaPrimaryTitle
            properties["cta_secondary_action"] = notification.ctaSecondaryAction
            properties["cta_secondary_destination"] = notification.ctaSecondaryDestination
            properties["cta_secondary_title"] = notification.ctaSecondaryTitle
            return properties
        }
    }

    /**
     * Sent when a notification is clicked. cta_clicked is copied from the notification like every
     * other field.
     */
    class ClickNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_notification"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["title"] = notification.title
            properties["body"] = notification.body
            properties["action"] = notification.action
            properties["destination"] = notification.destination
            properties["type"] = notification.type
            properties["origin"] = notification.origin
            properties["category"] = notification.category
            properties["campaign_id"] = notification.campaignId
            properties["message_id"] = notification.messageId
            properties["cta_clicked"] = notification.ctaClicked
            properties["cta_primary_action"] = notification.ctaPrimaryAction
            properties["cta_primary_destination"] = notification.ctaPrimaryDestination
            properties["cta_primary_title"] = notification.ctaPrimaryTitle
            properties["cta_secondary_action"] = notification.ctaSecondaryAction
            properties["cta_secondary_destination"] = notification.ctaSecondaryDestination
            properties["cta_secondary_title"] = notification.ctaSecondaryTitle
            return properties
        }
    }

    /**
     * A data class whose only field is private. It sends the address under email.
     */
    data class EmailSent(private val email: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_email_sent"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["email"] = email
            return properties
        }
    }

    /**
     * Sends the chosen theme string under theme when the theme is set.
     */
    data class ChangeTheme(private val theme: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_set_theme"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["theme"] = theme
            return properties
        }
    }

    /**
     * Sent when an email is verified, with that email.
     */
    data class EmailVerified(private val email: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_email_verified"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["email"] = email
            return properties
        }
    }

    /**
     * Records the new state of the connect-to-fallback toggle. The protocol name may be null.
     */
    class ToggleConnectToFallbackEvent(
        private val selectedProtocolName: String?,
        private val enabled: Boolean,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_toggle_connect_to_fallback"
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["selected_protocol_name"] = selectedProtocolName
            properties["enabled"] = enabled
            return properties
        }

    }

    /**
     * Sent when fetching firewall policies fails. The reason may be null, and the code is sent as
     * given.
     */
    class FailGetFirewallPoliciesEvent(private val reason: String?, private val apiErrorCode: Int) :
        AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_fail_get_firewall_policies"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["reason"] = reason
            properties["api_error_code"] = apiErrorCode
            return properties
        }

    }

    /**
     * locationName goes out under the generic key name.
     */
    data class TabOnRecommendedLocationEvent(private val locationName: String) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_recommended_location"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["name"] = locationName
            return properties
        }
    }

    /**
     * Sent when the already-connected popup is disabled, with the interface it happened on.
     */
    data class DisabledConnectedPopUpEvent(
        private val selectedInterface: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_disable_already_connected_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["selected_interface"] = selectedInterface
            return properties
        }
    }


    // Nested event types of AnalyticsEvent that build their analytics properties
    // and their event names.

    class ClickLogin(val loginVia: String) : AnalyticsEvent()
    /**
     * The classes and objects from here to ViewQRCodeScreenTV override neither method. Their keys
     * come from the outer buildProperties when and their names from the outer getEventName when,
     * so each new one needs a branch in both.
     */
    object ViewUpdateOnboarding : AnalyticsEvent()
    class ViewExpiryMessage(val accountStatus: String) : AnalyticsEvent()
    /**
     * The parameter type is written in full because, inside AnalyticsEvent, the simple name
     * RootCheck resolves to this nested class.
     */
    class RootCheck(val rootInfo: api.response.RootCheck) : AnalyticsEvent()
    class Logout(val selectedInterfaceScreen: String, val reason: String) : AnalyticsEvent()
    class RequestSwapToken(val email: String, val username: String) : AnalyticsEvent()
    /**
     * The outer when also adds a fixed reason text to this event's four fields.
     */
    class UpgradeExpiryMismatch(val email: String, val expiryDate: String, val billingCycle: String, val uuid: String) : AnalyticsEvent()
    class TogglePersonalizedServer(val connectionState: String) : AnalyticsEvent()
    /**
     * The outer when reads these through this., which gives the same values as the bare names.
     */
    class FailFetchUserDetails(val reason: String, val errorCode: Int, val method: String, val action: String) : AnalyticsEvent()
    class ShowPurchase(
            val email: String,
            val via: String
    ) : AnalyticsEvent()

    object RouteWebLogin : AnalyticsEvent()
    object ReturnWebLogin : AnalyticsEvent()
    object SelectUpgradePlan : AnalyticsEvent()

    class ViewMigrationPopup(val loginVia: String, val method: String) : AnalyticsEvent()
    class ProceedMigration(val loginVia: String, val method: String) : AnalyticsEvent()
    class RetryMigration(val method: String) : AnalyticsEvent()

    /**
     * Mapped in the outer getEventName to app_split_tunneling. Its status goes out under status.
     */
    class BririRa(val status: String) : AnalyticsEvent()
    object ViewFirewallPolicies : AnalyticsEvent()
    object ClickAlwaysOnVpn : AnalyticsEvent()

    object ViewSwitchProtocolPopup : AnalyticsEvent()
    object CancelSwitchProtocolPopup : AnalyticsEvent()
    object ViewSupportScreen : AnalyticsEvent()
    object ClickIdeasForum : AnalyticsEvent()
    object ClickSlackChannel : AnalyticsEvent()

    class SpeedtestOption(val status: String) : AnalyticsEvent()
    /**
     * dataCenters is put into the map as the list itself, or as null when absent.
     */
    class FailPing(val connectionState: String, val location: String, val dataCenters: List<Int>?): AnalyticsEvent()
    class SetDefaultPort(val protocol: String, val port: String) : AnalyticsEvent()
    /**
     * The outer when sends protocol together with the previous and current state strings.
     */
    class ToggleDefaultPort(
        val protocol: String,
        val previousState: String,
        val currentState: String
    ) : AnalyticsEvent()

    /**
     * Device-authorization events. As data classes they have value equality, but they still rely
     * on the outer when for keys and names.
     */
    data class DeviceAuthorizeSuccess(val via: String) : AnalyticsEvent()
    data class DeviceAuthorizeFailed(val via: String, val errorCode: Int, val errorMessage: String) : AnalyticsEvent()
    data class DeviceAuthorizeFailedPopUp(val via: String, val routeTo: String) : AnalyticsEvent()

    data class ViewQRCodeScreenTV(val via: String) : AnalyticsEvent()


    /**
     * Shared property builder for direct subtypes. It takes the BaseTrackable map as a MutableMap
     * and adds keys for each type the when lists. Subtypes that override and call super pass
     * through here first, and then add their own keys.
     */
    override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
        val properties = super.buildProperties(kit) as MutableMap

        // A when statement, not an expression, so no else branch is needed. Any type it does not
        // list returns the base map unchanged, and the empty branches do the same for the types
        // they name.
        when (this) {
            is RouteWebLogin -> {
            }
            is ReturnWebLogin -> {
            }
            is ClickLogin -> {
                // Same login_via key that Login and the migration events use.
                properties["login_via"] = loginVia
            }
            is ViewUpdateOnboarding -> {
            }
            is ViewExpiryMessage -> {
                properties["account_status"] = accountStatus
            }
            is RootCheck -> {
                // Copies the three values of the root check result: whether the device is rooted,
                // how that was detected, and the extra details.
                properties["is_rooted"] = rootInfo.isRooted
                properties["detected_via"] = rootInfo.detectedVia
                properties["extras"] = rootInfo.extras
            }
            is Logout -> {
                // The interface screen and the reason for the logout, both as given.
                properties["selected_interface_screen"] = selectedInterfaceScreen
                properties["reason"] = reason
            }
            is RequestSwapToken -> {
                properties["username"] = username
                properties["email"] = email
            }
            is ShowNoBrowserError -> {
                properties["selected_interface"] = selectedInterface
            }
            is UpgradeExpiryMismatch -> {
                properties["email"] = email
                properties["expiry_date"] = expiryDate
                properties["billing_cycle"] = billingCycle
                properties["uuid"] = uuid
                // A fixed literal stands in as reason for every UpgradeExpiryMismatch, sent
                // exactly as written.
                properties["reason"] = "Profile API returned old profile after upgrade  "
            }
            is TogglePersonalizedServer -> {
                properties["connection_state"] = connectionState
            }
            is FailFetchUserDetails -> {
                properties["reason"] = this.reason
                properties["error_code"] = this.errorCode
                properties["method"] = this.method
                properties["action"] = this.action
            }
            is ApiFailure -> {
                // ApiFailure also overrides buildProperties and writes these same keys again
                // afterwards.
                properties["response"] = response
                properties["reason"] = reason
                properties["code"] = code
                properties["http_status_code"] = httpStatusCode
                properties["host"] = host
                properties["path"] = path
            }
            is ShowPurchase -> {
                properties["email"] = email
                properties["via"] = via
            }
            is RetryFetchUserDetailsEvent -> {
            }
            is ClickPurchase -> {
                properties["email"] = email
                properties["via"] = via
            }
            is IssueAccount -> {
                // IssueAccount's own override repeats these three puts after this branch runs.
                properties["sku"] = sku
                properties["billing_cycle"] = productBillingCycle
                properties["transaction_id"] = transactionId
            }
            is SelectUpgradePlan -> {
            }
            is ViewMigrationPopup -> {
                properties["login_via"] = loginVia
                properties["method"] = method
            }
            is ProceedMigration -> {
                properties["login_via"] = loginVia
                properties["method"] = method
            }
            is RetryMigration -> {
                properties["method"] = method
            }
            is BririRa -> {
                // The only key for BririRa. The string is passed through as given.
                properties["status"] = status
            }
            is ViewFirewallPolicies -> {
            }
            is ClickAlwaysOnVpn -> {
            }
            is ViewSwitchProtocolPopup -> {
            }
            is CancelSwitchProtocolPopup -> {
            }
            is AcceptSwitchProtocol -> {
            }
            is ViewSupportScreen -> {
            }
            is ClickIdeasForum -> {
            }
            is ClickSupportCenter -> {
            }
            is ClickBetaCommunity -> {
            }
            is ClickSlackChannel -> {
            }
            is SpeedtestOption -> {
                properties["status"] = status
            }
            is FailPing -> {
                properties["connection_state"] = connectionState
                properties["location"] = location
                // dataCenters keeps its List type in the map. It is not turned into a string the
                // way Filter's list is.
                properties["data_centers"] = dataCenters
            }
            is SetDefaultPort -> {
                // The port stays a string, as the constructor takes it.
                properties["port"] = port
                properties["protocol"] = protocol
            }
            is ToggleDefaultPort -> {
                properties["previous_state"] = previousState
                properties["current_state"] = currentState
                properties["protocol"] = protocol
            }
            is DeviceAuthorizeSuccess -> {
                properties["via"] = via
            }
            is DeviceAuthorizeFailed -> {
                properties["via"] = via
                properties["error_code"] = errorCode
                // errorMessage goes out under error_response, next to the numeric error_code.
                properties["error_response"] = errorMessage
            }
            is DeviceAuthorizeFailedPopUp -> {
                properties["via"] = via
                properties["route_to"] = routeTo
            }
            is ViewQRCodeScreenTV -> {
                properties["via"] = via
            }
        }
        // Returns the same map object the base produced, now holding the added keys.
        return properties
    }


    /**
     * Names the events declared without a getEventName of their own; the other events override
     * it. Each string is the name sent for that event.
     */
    override fun getEventName(kit: AnalyticsKit): String = when (this) {
        is RouteWebLogin -> "app_route_web_login"
        is ReturnWebLogin -> "app_return_web_login"
        is ClickLogin -> "app_click_login"
        is ViewUpdateOnboarding -> "app_view_update_onboarding"
        is ViewExpiryMessage -> "app_view_expiry_message"
        is RootCheck -> "app_root_check"
        is Logout -> "app_logout"
        is RequestSwapToken -> "app_request_swap_token"
        is ShowNoBrowserError -> "app_show_no_browser_error"
        is UpgradeExpiryMismatch -> "app_upgrade_expiry_mismatch"
        is TogglePersonalizedServer -> "app_toggle_personalized_server"
        is FailFetchUserDetails -> "app_fail_fetch_user_details"
        is RetryFetchUserDetailsEvent -> "app_click_retry_fetch_user_details"
        is ApiFailure -> "app_api_failure"
        is ShowPurchase -> "app_show_purchase"
        is ClickPurchase -> "app_click_purchase"
        is IssueAccount -> "app_issue_account"
        is SelectUpgradePlan -> "app_select_upgrade_plan"
        is ViewMigrationPopup -> "app_view_migration_popup"
        is ProceedMigration -> "app_proceed_migration"
        is RetryMigration -> "app_retry_migration"
        is BririRa -> "app_split_tunneling"
        is ViewFirewallPolicies -> "app_view_firewall_policies"
        is ClickAlwaysOnVpn -> "app_click_always_on_vpn"
        is ViewSwitchProtocolPopup -> "app_view_switch_protocol_popup"
        is CancelSwitchProtocolPopup -> "app_cancel_switch_protocol_popup"
        is AcceptSwitchProtocol -> "app_accept_switch_protocol"
        is ViewSupportScreen -> "app_view_support_screen"
        is ClickIdeasForum -> "app_click_ideas_forum"
        is ClickSupportCenter -> "app_click_support_center"
        is ClickBetaCommunity -> "app_click_beta_community"
        is ClickSlackChannel -> "app_click_slack_channel"
        is SpeedtestOption -> "app_speedtest_option"
        is FailPing -> "app_fail_ping"
        is SetDefaultPort -> "App_set_default_port"
        is ToggleDefaultPort -> "app_toggle_default_port"
        is DeviceAuthorizeSuccess -> "app_show_device_auth_token"
        is DeviceAuthorizeFailed -> "app_fail_device_auth_token"
        is DeviceAuthorizeFailedPopUp -> "app_click_device_auth_failure_popup"
        is ViewQRCodeScreenTV -> "app_view_qrcode_authorize_screen"
        else -> throw UnsupportedOperationException("no event name for ${javaClass.name}")
    }


    /**
     * actionInDeeplink goes out under action for the valid-deeplink popup.
     */
    data class ValidDeeplink(val actionInDeeplink: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("action", actionInDeeplink)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_deeplink_popup"
    }

    /**
     * Sends the rejected URL under url when the invalid-deeplink popup is shown.
     */
    data class InvalidDeeplink(val url: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("url", url)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_invalid_deeplink_popup"
    }

    /**
     * Records the connection state when the troubleshoot screen is clicked.
     */
    data class AppClickTroubleshoot(val connectionState: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("connection_state", connectionState)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_click_troubleshoot_screen"
    }

    /**
     * Adds the chosen reason and the session id to the connection state.
     */
    data class AppClickTroubleshootReason(
        val connectionState: String,
        val reason: String,
        val sessionId: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("connection_state", connectionState)
                put("reason", reason)
                put("session_id", sessionId)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_click_troubleshoot_reason"
    }

    /**
     * sessionState goes out under speed_check_time, the same key AppUserSpeed uses for its session
     * state.
     */
    data class AppUserSpeedFailed(
        private val sessionState: String,
        private val reason: String,
        val type: String,
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit) = "app_user_speed_failed"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("speed_check_time", sessionState)
                put("reason", reason)
                put("type", type)
            }
        }
    }

    /**
     * Sent when upgrade is clicked. All four fields are private, non-null strings.
     */
    data class ClickUpgradeSubscription(
        private val billingCycle: String,
        private val paymentGateway: String,
        private val selectedInterface: String,
        private val selectedInterfaceScreen: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("billing_cycle", billingCycle)
                put("payment_gateway", paymentGateway)
                put("selected_interface", selectedInterface)
                put("selected_interface_screen", selectedInterfaceScreen)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_click_upgrade_subscription"
    }
    /**
     * Records a checkout for a plan upgrade, with the selected plan and the amount as strings.
     */
    data class CheckoutUpgradeSubscription(
        private val billingCycle: String,
        private val paymentGateway: String,
        private val selectedPlan: String,
        private val amount: String
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit) = "app_checkout_upgrade_subscription"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("billing_cycle", billingCycle)
                put("payment_gateway", paymentGateway)
                put("selected_plan", selectedPlan)
                put("amount", amount)
            }
        }
    }

    /**
     * Carries the same four keys as CheckoutUpgradeSubscription, sent under the upgrade-success
     * name.
     */
    data class UpgradeSubscriptionSuccess(
        private val billingCycle: String,
        private val paymentGateway: String,
        private val selectedPlan: String,
        private val amount: String
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit) = "app_upgrade_subscription"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("billing_cycle", billingCycle)
                put("payment_gateway", paymentGateway)
                put("selected_plan", selectedPlan)
                put("amount", amount)
            }
        }

    }

    /**
     * Sent when an upgrade fails, with the action taken and the reason.
     */
    data class UpgradeSubscriptionFailure(
        private val billingCycle: String,
        private val paymentGateway: String,
        private val action: String,
        private val reason: String
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit) = "app_fail_upgrade_subscription"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("billing_cycle", billingCycle)
                put("payment_gateway", paymentGateway)
                put("action", action)
                put("reason", reason)
            }
        }
    }

    /**
     * A speed measurement joined with the connection properties it was taken under.
     */
    data class AppUserSpeed(
        val vpnConnectionProperties: VpnConnectionProperties,
        val measurementProperties: MeasurementProperties
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit) = "app_user_speed"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {

            // Every key below is added on top of the base map, and lastDialedLocation is worked
            // out inside the same apply block.
            return super.buildProperties(kit).apply {
                // The last dialed location is only reported for measurements taken after connecting
                val lastDialedLocation =
                    if (measurementProperties.sessionState == "after") measurementProperties.lastDialedLocation else ""
                // The server and experiment flags come from the measurement, not from the
                // connection properties.
                put("server_ip", measurementProperties.serverIp)
                put("is_experimented_server", measurementProperties.isExperimentedServer)
                put("speed_check_time", measurementProperties.sessionState)
                // The keys for download speed, upload speed, dialed location and last dialed
                // location each end in a space, and that exact text is the key sent.
                put("download_speed ", measurementProperties.downloadSpeed)
                put("upload_speed ", measurementProperties.uploadSpeed)
                put("dialed_location ", measurementProperties.dialedLocation)
                put("last_dialed_location ", lastDialedLocation)
                // Both selected_protocol_name and dialed_protocol_name take selectedProtocol, so
                // the two keys always hold the same value here.
                put("selected_protocol_name", vpnConnectionProperties.selectedProtocol)
                put("dialed_protocol_name", vpnConnectionProperties.selectedProtocol)
                put("connect_via", vpnConnectionProperties.connectVia)
                put("selected_interface", vpnConnectionProperties.selectedInterface)
                put("selected_interface_screen", vpnConnectionProperties.selectedScreen)
                // A null isExperimentServerRequested is sent as false, so the key never holds
                // null.
                put("is_experiment_server_requested", vpnConnectionProperties.isExperimentServerRequested ?: false)
                // Splits the server filters into two lists of NAS identifiers, one for included
                // and one for excluded servers.
                val includedFilters = ArrayList<String>()
                val excludedFilters = ArrayList<String>()
                // With null serverFilters, nothing is iterated and both lists go out empty. For
                // example, filters of type include, exclude, include give two included entries and
                // one excluded entry.
                vpnConnectionProperties.serverFilters?.forEach {
                    // The filter type is converted and compared with ServerFilterType.INCLUDE.
                    // Every other value, not only an explicit exclude, ends up in the excluded
                    // list.
                    if (it.filterType.toAtomServerFilterType() == ServerFilterType.INCLUDE) {
                        // A null nasIdentifier is added as an empty string, so the entry still
                        // counts in the list length.
                        includedFilters.add(it.nasIdentifier ?: "")
                    } else
                        excludedFilters.add(it.nasIdentifier ?: "")
                }
                // The lists are put as ArrayList objects, not joined into strings.
                put("included_nas_identifiers", includedFilters)
                put("excluded_nas_identifiers", excludedFilters)
            }
        }
    }

    // Identity

    data class Login constructor(
        val loginVia: String,
        val method: String,
    ) : AnalyticsEvent() {
        /**
         * Identity events start here. Each one names itself and writes its keys with index syntax
         * inside apply.
         */
        override fun getEventName(kit: AnalyticsKit): String = "app_logged_in"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                // Same login_via and method keys as MultipleCredentialsFound.
                this["login_via"] = loginVia
                this["method"] = method
            }
    }

    /**
     * Sends only the failure reason.
     */
    data class LoginFailed constructor(
        val reason: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_login_failed"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply { this["reason"] = reason }
    }

    /**
     * Sent when more than one credential is found, with the same two keys as Login.
     */
    data class MultipleCredentialsFound(
        val loginVia: String,
        val method: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_multiple_credentials_found"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                this["login_via"] = loginVia
                this["method"] = method
            }
    }

    /**
     * Sends the username along with the login route, method, reason and numeric code of the failed
     * account-info fetch.
     */
    data class FetchAccountInfoFailed(
        val loginVia: String,
        val username: String,
        val method: String,
        val reason: String,
        val code: Int,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_fail_fetch_account_info"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                this["login_via"] = loginVia
                this["username"] = username
                this["method"] = method
                this["reason"] = reason
                this["code"] = code
            }
    }

    /**
     * errorMessage goes out under reason.
     */
    data class FailedToGetConnectedLocation constructor(
        val errorMessage: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_fail_get_connected_location"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply { this["reason"] = errorMessage }
    }

    // Other

    object AppLaunched : AnalyticsEvent() {
        /**
         * A singleton with no added properties, sent under the launch name.
         */
        override fun getEventName(kit: AnalyticsKit): String = "app_launched"
    }

    /**
     * Install attribution values. All five are private strings, passed straight into the map.
     */
    data class AppInstall constructor(
        private val adjustNetwork: String,
        private val adjustCampaign: String,
        private val adjustAdGroup: String,
        private val adjustCreative: String,
        private val adjustId: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_install"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                // adjust_id uses a plain key, while the other four keys keep a bracketed prefix
                // and mixed case, spelled exactly as written.
                this["adjust_id"] = adjustId
                this["[Adjust]Network"] = adjustNetwork
                this["[Adjust]Campaign"] = adjustCampaign
                this["[Adjust]Adgroup"] = adjustAdGroup
                this["[Adjust]Creative"] = adjustCreative
            }
    }

    /**
     * A singleton sent when subscription management is opened.
     */
    object ManageSubscription : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_manage_subscription"
    }

    /**
     * A singleton sent when a link is opened. It does not record which link.
     */
    object OpenLink : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_open_link"
    }

    // VPN

    data class VpnConnect constructor(
        val vpnConnectionProperties: VpnConnectionProperties,
        val connectToFallback: Boolean,
        val isCOC: Boolean,
    ) : ConnectionEventProperties(null, vpnConnectionProperties, null, connectToFallback, 0) {
        /**
         * Like UnableToConnectEvent, this passes null connection details and null speed-test
         * servers to the base, so only the properties and the fallback flag reach it.
         */
        override fun getSelectionState() = vpnConnectionProperties
        override fun isConnectingToFallback() = connectToFallback

        override fun getEventName(kit: AnalyticsKit): String = "app_connect"

        /**
         * Adds whether this connect is a connection over an existing connection, under
         * is_connection_over_connection.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply { this["is_connection_over_connection"] = isCOC }
    }

    /**
     * Passes all four connection values to the base, the same way TimeTakenToConnect does.
     */
    data class VpnConnected constructor(
        val connectionDetails: ConnectionDetails,
        val vpnConnectionProperties: VpnConnectionProperties,
        val speedTestResponseParser: SpeedTestServers,
        val connectToFallback: Boolean,
    ) : ConnectionEventProperties(connectionDetails, vpnConnectionProperties, speedTestResponseParser, connectToFallback, 0) {
        override fun getSelectionState() = vpnConnectionProperties
        override fun isConnectingToFallback() = connectToFallback

        override fun getEventName(kit: AnalyticsKit): String = "app_connected"

        /**
         * Adds nothing, so the sent map is exactly the ConnectionEventProperties result.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit)
    }
}
