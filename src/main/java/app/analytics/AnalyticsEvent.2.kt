package app.analytics

import app.analytics2.BaseTrackable
import app.vpn.settings.SpeedTestServers
import app.vpn.settings.VpnConnectionProperties
import analytics.AnalyticsKit
import com.lorrovia.sdk.android.ConnectionDetails

/**
 * Each subtype names its event through eventName. Subtypes with fields add them by extending the
 * map from super.buildProperties. The map holds non-null Any values, so every property passed in
 * must be non-null.
 */
sealed class AnalyticsEvent : BaseTrackable() {

    data class TimeTakenToConnect(
        override val connectionDetails: ConnectionDetails,
        override val vpnConnectionProperties: VpnConnectionProperties,
        override val speedTestResponseParser: SpeedTestServers,
        override val connectToFallback: Boolean
    ) :
        ConnectionEventProperties(
            connectionDetails,
            vpnConnectionProperties,
            speedTestResponseParser
        ) {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            // The base properties are built first and these puts follow. A key added here replaces
            // any entry of the same name from the parent map.
            val propertiesMap = super.buildProperties(kit).apply {
                // Both connect timings come from ConnectionDetails as it stands when this event is
                // built.
                put("time_to_connect_server", connectionDetails.getTimeTakenToConnectServer())
                put("time_to_find_server", connectionDetails.getTimeTakenToFindFastestServer())
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_ttc"
    }

    /**
     * Only this event takes nullable connection properties, so a disconnect can be reported
     * without them.
     */
    data class VpnDisconnected(override val connectionDetails: ConnectionDetails,
                               override val vpnConnectionProperties: VpnConnectionProperties?,
                               override val speedTestResponseParser: SpeedTestServers,
                               override val connectToFallback: Boolean) :
        ConnectionEventProperties(connectionDetails, vpnConnectionProperties, speedTestResponseParser) {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                // auto_dc is the negation of the manual flag, so it is true when the disconnect
                // was not started by the user.
                put("auto_dc", connectionDetails.isDisconnectedManually().not())
            }
            return propertiesMap

        }

        override fun eventName(kit: AnalyticsKit): String = "app_disconnected"
    }

    data class VpnCancelled(override val connectionDetails: ConnectionDetails,
                            override val vpnConnectionProperties: VpnConnectionProperties,
                            override val speedTestResponseParser: SpeedTestServers,
                            override val connectToFallback: Boolean)
        :ConnectionEventProperties(connectionDetails, vpnConnectionProperties, speedTestResponseParser) {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                // This is the time between the connect request and the cancel, as reported by
                // ConnectionDetails.
                put("time_between_connect_cancel", connectionDetails.getTimeElapsedSinceConnect())
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_cancelled"
    }



    /**
     * Events with no fields are singletons and send only the base properties.
     */
    object RetryFetchUserDetailsEvent : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_retry_fetch_user_details"
    }

    class IssueAccount(
        val transactionId: String,
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("sku", sku)
                put("billing_cycle", productBillingCycle)
                put("transaction_id", transactionId)
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_issue_account"
    }

    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_accept_switch_protocol"
    }

    object ClickSupportCenter : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_support_center"
    }

    object ClickBetaCommunity : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_beta_community"
    }

    class ApiFailure(
        val response: String,
        val reason: String,
        val code: Int,
        val httpStatusCode: Int,
        val host: String,
        val path: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("response", response)
                put("reason", reason)
                // "code" and "http_status_code" are separate values. The first is supplied by the
                // caller alongside the HTTP status.
                put("code", code)
                put("http_status_code", httpStatusCode)
                put("host", host)
                put("path", path)
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_api_failure"
    }


    class ClickPurchase(val email: String, val via: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("email", email)
                put("via", via)
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_click_purchase"
    }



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
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                // The "type" and "prompt-type" mappings are repeated in SessionFeedback and
                // ShowSessionPopup. All three must use the same values ("DO"/"rating",
                // "in-session"/"popup") so that the prompt, rating and feedback events line up.
                put("type", if (desiredOutcome) "DO" else "rating")
                // This key uses a hyphen where the other keys use underscores. It is spelled the
                // same way in all three session events.
                put("prompt-type", if (inSession) "in-session" else "popup")
                // The rating is sent as the string "Good" or "Bad", not as a Boolean, unlike
                // "submit" in SessionFeedback.
                put("rating", if (rating) "Good" else "Bad")
                put("server_ip", serverIp)
                put("session_id", sessionId)
                put("server_dns", serverDns)
                put("selected_protocol_name", selectedProtocolName)
                put("dialed_protocol_name", dialedProtocolName)
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_rate_session"
    }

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
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("server_ip", serverIp)
                put("server_dns", serverDns)
                put("session_id", sessionId)
                put("selected_protocol_name", selectedProtocolName)
                put("dialed_protocol_name", dialedProtocolName)
                put("selected_location", selectedLocation)
                put("dialed_location", dialedLocation)
                put("nas_identifier", nasIdentifier)
                // The selected choice is sent under the key "reason", not under its own name.
                put("reason", selectedChoice)
                put("type", if (desiredOutcome) "DO" else "rating")
                put("prompt-type", if (inSession) "in-session" else "popup")
                put("comment", comment)
                // Here the Boolean itself is the map value, so this property arrives as true/false
                // rather than as a label.
                put("submit", submit)
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_feedback_session"
    }

    data class ShowExpiryPopup(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("payment_gateway", paymentGateway)
                put("billing_cycle", billingCycle)
                put("via", via)
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_expiry_popup_shown"
    }

    data class ShowSessionPopup(
        val inSession: Boolean,
        val desiredOutcome: Boolean
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val propertiesMap = super.buildProperties(kit).apply {
                put("type", if (desiredOutcome) "DO" else "rating")
                put("prompt-type", if (inSession) "in-session" else "popup")
            }
            return propertiesMap
        }

        override fun eventName(kit: AnalyticsKit): String = "app_view_session_prompt"
    }

}
