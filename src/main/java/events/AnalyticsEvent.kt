package events

import analytics.AnalyticsKit
import com.lorrovia.sdk.android.ConnectionDetails
import app.analytics.ConnectionEventProperties
import app.vpn.settings.SpeedTestServers
import app.vpn.settings.VpnConnectionProperties

// Analytics events. Each one gives its event name and adds its own values to the base properties.
sealed class AnalyticsEvent : app.analytics.AnalyticsEvent() {

    // Identity

    data class Login constructor(
        val loginVia: String,
        val method: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_logged_in"

        /**
         * The base map is built first and the event's own keys are written after it, so any key
         * that matches a base key replaces the base value.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                this["login_via"] = loginVia
                this["method"] = method
            }
    }

    data class LoginFailed constructor(
        val reason: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_login_failed"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply { this["reason"] = reason }
    }

    data class MultipleCredentialsFound(
        val loginVia: String,
        val method: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_multiple_credentials_found"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                // These are the same keys Login writes, so both events can be compared on
                // login_via and method.
                this["login_via"] = loginVia
                this["method"] = method
            }
    }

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
                // The code is stored as an Int, not a String, so the value keeps its numeric type.
                this["code"] = code
            }
    }

    data class FailedToGetConnectedLocation constructor(
        val errorMessage: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_fail_get_connected_location"

        /**
         * The message goes under "reason", the same key LoginFailed uses, so both events can be
         * read with one field.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply { this["reason"] = errorMessage }
    }

    /**
     * Object events carry only the base properties, and every send uses the same single instance.
     */
    object RetryFetchUserDetailsEvent : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_retry_fetch_user_details"
    }

    // Purchase

    class ClickPurchase(
        val email: String?,
        val via: String?,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                // Both keys are always written, so a null email or via shows up as a null value
                // rather than an absent key.
                this["email"] = email
                this["via"] = via
            }
    }

    class IssueAccount constructor(
        val transactionId: String?,
        val sku: String,
        val productBillingCycle: String,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_issue_account"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                this["sku"] = sku
                this["billing_cycle"] = productBillingCycle
                // The key is written even when transactionId is null, so it is always present with
                // a null value rather than missing.
                this["transaction_id"] = transactionId
            }
    }

    // Error

    class ShowNoBrowserError(
        val selectedInterface: String?,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_show_no_browser_error"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply { this["selected_interface"] = selectedInterface }
    }

    /**
     * As a plain class and not a data class, two failures with the same fields are not equal,
     * because equality is by identity.
     */
    class ApiFailure(
        val response: String?,
        val reason: String?,
        val code: Int,
        val httpStatusCode: Int,
        val host: String?,
        val path: String?,
    ) : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_api_failure"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply {
                this["response"] = response
                this["reason"] = reason
                this["code"] = code
                this["http_status_code"] = httpStatusCode
                this["host"] = host
                this["path"] = path
            }
    }

    // Other

    object AppLaunched : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_launched"
    }

    /**
     * Although the fields are private, they still take part in the generated equals, hashCode and
     * toString.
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
                this["adjust_id"] = adjustId
                // These keys are sent exactly as written, brackets and casing included, so
                // changing them changes the recorded property names.
                this["[Adjust]Network"] = adjustNetwork
                this["[Adjust]Campaign"] = adjustCampaign
                this["[Adjust]Adgroup"] = adjustAdGroup
                this["[Adjust]Creative"] = adjustCreative
            }
    }

    object ManageSubscription : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_manage_subscription"
    }

    object ClickSupportCenter : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_support_center"
    }

    object ClickBetaCommunity : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_click_beta_community"
    }

    object OpenLink : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_open_link"
    }

    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String = "app_accept_switch_protocol"
    }

    // VPN

    data class VpnConnect constructor(
        val vpnConnectionProperties: VpnConnectionProperties,
        val connectToFallback: Boolean,
        val isCOC: Boolean,
    ) : ConnectionEventProperties(null, vpnConnectionProperties, null, connectToFallback, 0) {
        override fun getSelectionState() = vpnConnectionProperties
        override fun isConnectingToFallback() = connectToFallback

        override fun getEventName(kit: AnalyticsKit): String = "app_connect"

        /**
         * The Boolean is stored under a spelled-out key rather than the field name.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit).apply { this["is_connection_over_connection"] = isCOC }
    }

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
         * This override adds no keys of its own; the properties come entirely from
         * ConnectionEventProperties.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> =
            super.buildProperties(kit)
    }
}
