package app.analytics

import analytics.AnalyticsKit
import app.analytics2.BaseTrackable

// Nested event types of AnalyticsEvent that build their analytics properties
// and their event names.
sealed class AnalyticsEvent : BaseTrackable() {

    class ClickLogin(val loginVia: String) : AnalyticsEvent()
    /**
     * Object subtypes are single instances with no fields; their branches below add nothing.
     */
    object ViewUpdateOnboarding : AnalyticsEvent()
    class ViewExpiryMessage(val accountStatus: String) : AnalyticsEvent()
    /**
     * The type is fully qualified because the nested RootCheck shadows the simple name inside this
     * class.
     */
    class RootCheck(val rootInfo: api.response.RootCheck) : AnalyticsEvent()
    class Logout(val selectedInterfaceScreen: String, val reason: String) : AnalyticsEvent()
    class RequestSwapToken(val email: String, val username: String) : AnalyticsEvent()
    class ShowNoBrowserError(val selectedInterface: String) : AnalyticsEvent()
    class UpgradeExpiryMismatch(val email: String, val expiryDate: String, val billingCycle: String, val uuid: String) : AnalyticsEvent()
    class TogglePersonalizedServer(val connectionState: String) : AnalyticsEvent()
    class FailFetchUserDetails(val reason: String, val errorCode: Int, val method: String, val action: String) : AnalyticsEvent()
    /**
     * The event name for this object is "app_click_retry_fetch_user_details", which drops the
     * "Event" suffix.
     */
    object RetryFetchUserDetailsEvent : AnalyticsEvent()

    class ApiFailure(
            val response: String,
            val reason: String,
            val code: Int,
            val httpStatusCode: Int,
            val host: String,
            val path: String
    ) : AnalyticsEvent()

    class ShowPurchase(
            val email: String,
            val via: String
    ) : AnalyticsEvent()

    class ClickPurchase(
            val email: String,
            val via: String
    ) : AnalyticsEvent()

    class IssueAccount(
            val transactionId: String?,
            val sku: String,
            val productBillingCycle: String
    ) : AnalyticsEvent()

    object RouteWebLogin : AnalyticsEvent()
    object ReturnWebLogin : AnalyticsEvent()
    object SelectUpgradePlan : AnalyticsEvent()

    class ViewMigrationPopup(val loginVia: String, val method: String) : AnalyticsEvent()
    class ProceedMigration(val loginVia: String, val method: String) : AnalyticsEvent()
    class RetryMigration(val method: String) : AnalyticsEvent()

    class BririRa(val status: String) : AnalyticsEvent()
    object ViewFirewallPolicies : AnalyticsEvent()
    object ClickAlwaysOnVpn : AnalyticsEvent()

    object ViewSwitchProtocolPopup : AnalyticsEvent()
    object CancelSwitchProtocolPopup : AnalyticsEvent()
    object AcceptSwitchProtocol : AnalyticsEvent()

    object ViewSupportScreen : AnalyticsEvent()
    object ClickIdeasForum : AnalyticsEvent()
    object ClickSupportCenter : AnalyticsEvent()
    object ClickBetaCommunity : AnalyticsEvent()
    object ClickSlackChannel : AnalyticsEvent()

    class SpeedtestOption(val status: String) : AnalyticsEvent()
    class FailPing(val connectionState: String, val location: String, val dataCenters: List<Int>?): AnalyticsEvent()
    class SetDefaultPort(val protocol: String, val port: String) : AnalyticsEvent()
    class ToggleDefaultPort(
        val protocol: String,
        val previousState: String,
        val currentState: String
    ) : AnalyticsEvent()

    /**
     * Only these four subtypes are data classes, so they compare equal by field values. The other
     * classes compare by identity.
     */
    data class DeviceAuthorizeSuccess(val via: String) : AnalyticsEvent()
    data class DeviceAuthorizeFailed(val via: String, val errorCode: Int, val errorMessage: String) : AnalyticsEvent()
    data class DeviceAuthorizeFailedPopUp(val via: String, val routeTo: String) : AnalyticsEvent()

    data class ViewQRCodeScreenTV(val via: String) : AnalyticsEvent()


    override fun buildProperties(kit: AnalyticsKit): Map<String, Any?> {
        // The cast only changes the static type. Writes below go into the map the base class
        // built, so a key set here replaces a base key of the same name. If that map rejects
        // writes, the first assignment throws.
        val properties = super.buildProperties(kit) as MutableMap

        // Subtypes with no fields have empty branches and send only the base properties.
        when (this) {
            is RouteWebLogin -> {
            }
            is ReturnWebLogin -> {
            }
            is ClickLogin -> {
                // "login_via" is also set by ViewMigrationPopup and ProceedMigration. Keeping the
                // same key keeps the values comparable across those events.
                properties["login_via"] = loginVia
            }
            is ViewUpdateOnboarding -> {
            }
            is ViewExpiryMessage -> {
                properties["account_status"] = accountStatus
            }
            is RootCheck -> {
                properties["is_rooted"] = rootInfo.isRooted
                properties["detected_via"] = rootInfo.detectedVia
                properties["extras"] = rootInfo.extras
            }
            is Logout -> {
                // The keys follow snake_case, unlike the camelCase property names.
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
                // This reason is the same fixed text for every instance and does not depend on the
                // constructor arguments.
                properties["reason"] = "Profile API returned old profile after upgrade  "
            }
            is TogglePersonalizedServer -> {
                properties["connection_state"] = connectionState
            }
            is FailFetchUserDetails -> {
                // `this` here is the smart-cast FailFetchUserDetails, so these read its own
                // fields.
                properties["reason"] = this.reason
                properties["error_code"] = this.errorCode
                properties["method"] = this.method
                properties["action"] = this.action
            }
            is ApiFailure -> {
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
                properties["sku"] = sku
                // productBillingCycle is sent under "billing_cycle", the same key
                // UpgradeExpiryMismatch uses.
                properties["billing_cycle"] = productBillingCycle
                // transactionId is nullable and is stored as a null value rather than being left
                // out. The Any? value type allows this.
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
                // dataCenters may be null; the list or null is stored as given under
                // "data_centers".
                properties["data_centers"] = dataCenters
            }
            is SetDefaultPort -> {
                properties["port"] = port
                properties["protocol"] = protocol
            }
            is ToggleDefaultPort -> {
                properties["previous_state"] = previousState
                properties["current_state"] = currentState
                properties["protocol"] = protocol
            }
            is DeviceAuthorizeSuccess -> {
                // The event name for this type is "app_show_device_auth_token", not a name built
                // from the class name.
                properties["via"] = via
            }
            is DeviceAuthorizeFailed -> {
                properties["via"] = via
                properties["error_code"] = errorCode
                // errorMessage is sent under the key "error_response", not under a key matching
                // the property name.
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
        return properties
    }


    /**
     * This `when` is an expression over a sealed class, so it must be exhaustive. A new subtype
     * will not compile until it is given a name here. Each string is the name sent for that event.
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
    }
}
