package app.analytics

import analytics.AnalyticsKit
import app.analytics2.BaseTrackable

// Analytics events for billing, unpaid-popup, account and navigation actions, each building its own
// properties and event name for the analytics kit.
sealed class AnalyticsEvent : BaseTrackable() {

    /**
     * Sends the same event name as SubscriptionRenewedPurchase but carries no transaction id or
     * sku.
     */
    data class SubscriptionRenewedOther(
        val billingCycle: String,
        val paymentGateway: AnalyticsPurchaseType,
        val via: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            // Subclass keys are written after the base properties, so any base key with the same
            // name is replaced by the event's own value. The same order holds in every override
            // below.
            val params = super.buildProperties(kit)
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
     * Shares the event name "app_subscription_renewed" with SubscriptionRenewedOther. Only this
     * variant adds transaction_id and sku, so queries on that name must allow both key sets.
     */
    data class SubscriptionRenewedPurchase(
        val billingCycle: String,
        val paymentGateway: AnalyticsPurchaseType,
        val via: String,
        val transactionId: String?,
        val sku: String?,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["payment_gateway"] = paymentGateway.name
            params["billing_cycle"] = billingCycle
            params["via"] = via
            // A null transaction id or sku is sent as the text "null", so the map keeps its
            // non-null value type and the key is always present on this event.
            params["transaction_id"] = transactionId ?: "null"
            params["sku"] = sku ?: "null"

            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_subscription_renewed"
        }
    }

    data class SubscriptionChange(
        val billingCycle: String,
        val paymentGateway: AnalyticsPurchaseType,
        val oldSubscriptionCycle: String,
        val via: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            // This event keys the gateway as "paymentGateway", while the other events use
            // "payment_gateway". Reports that join events on that key must handle both spellings.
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

    data class BoostingClick(val billingCycle: String, val via: String, val boostingName: String) :
        AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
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
     * A plain class, not a data class, so two instances with equal fields are not equal and have
     * no generated toString or copy.
     */
    class IssueAccount constructor(
        val transactionId: String?,
        val sku: String,
        val productBillingCycle: String,
    ) : AnalyticsEvent() {
        // The transaction id may be absent; it is stored as is.
        @Suppress("UNCHECKED_CAST")
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["sku"] = sku
            // The property is named productBillingCycle but is sent under the same "billing_cycle"
            // key the other events use.
            params["billing_cycle"] = productBillingCycle
            (params as MutableMap<String, Any?>)["transaction_id"] = transactionId

            // Because of the erased-type cast above, this map can hold a null under transaction_id
            // even though its type says Any. Readers of the map must not assume non-null values
            // here, unlike SubscriptionRenewedPurchase, which writes the text "null".
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_issue_account"
        }
    }

    /**
     * The email is placed in the properties exactly as given, with no change or masking in this
     * class. ShowVerificationScreen, SendSignUpRequest and ReSendCodeRequest do the same.
     */
    class ClickPurchase constructor(
        val email: String,
        val via: String,
    ): AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["email"] = email
            params["via"] = via
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_click_purchase"
        }
    }

    /**
     * Overrides only the event name, so it sends just the base properties. The same holds for
     * ClickBetaCommunity and ViewEmailSignup.
     */
    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String {
            return "app_accept_switch_protocol"
        }
    }

    object ClickBetaCommunity : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String {
            return "app_click_beta_community"
        }
    }

    class ApiFailure(
        val response: String,
        val reason: String,
        val code: Int,
        val httpStatusCode: Int,
        val host: String,
        val path: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["response"] = response
            params["reason"] = reason
            // Both codes are stored as numbers, not text, so they keep their numeric type in the
            // map, for example 500 rather than "500".
            params["code"] = code
            params["http_status_code"] = httpStatusCode
            params["host"] = host
            params["path"] = path
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_api_failure"
        }
    }

    data class ShowUnpaidPopup(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String,
        val device: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["payment_gateway"] = paymentGateway
            params["billing_cycle"] = billingCycle
            params["via"] = via
            // The device field is sent under "device_type". UnPaidPopUpClicked uses the same key.
            params["device_type"] = device
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_unpaid_popup_shown"
        }
    }

    data class ExpiryRenewClicked(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String,
        val accountStatus: String,
        val payVia: String,
        val routeTo: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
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

    data class UnPaidPopUpClicked(
        val billingCycle: String,
        val paymentGateway: String,
        val via: String,
        val accountStatus: String,
        val payVia: String,
        val routeTo: String,
        val device: String,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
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

    data class RouteToMemberArea(
        val billingCycle: String,
        val paymentGateway: String,
        val accountStatus: String,
        val via: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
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

    data class ClickAddOn(
        val selectedInterfaceScreen: String,
        val selectedInterface: String,
        val addon: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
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

    data class CitiesViewed(val country: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["country"] = country
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_cities_viewed"
        }
    }

    data class MarkFavorite constructor(
        val name: String,
        val type: String,
        val via: String,
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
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

    data class PingTime(val type: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["type"] = type
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_ping_time"
        }
    }

    data class ShowDeviceAccounts(val via: String, val isViewed: Boolean) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["via"] = via
            // Stored as a Boolean, not as text, under the key "viewed".
            params["viewed"] = isViewed
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            // The event name does not follow the class name; this event is recorded as
            // "app_view_signup_hints".
            return "app_view_signup_hints"
        }
    }

    object ViewEmailSignup : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit): String {
            return "app_view_email_signup"
        }
    }

    data class ShowVerificationScreen(val email: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["email"] = email
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            // Showing the screen is recorded as "app_view_code_verification".
            return "app_view_code_verification"
        }
    }

    data class SendSignUpRequest(val email: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["email"] = email
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            // Sending the sign-up request is recorded as "app_done_code_verification", the
            // completion step of the verification flow named in ShowVerificationScreen and
            // ReSendCodeRequest.
            return "app_done_code_verification"
        }
    }

    data class ReSendCodeRequest(val email: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            val params = super.buildProperties(kit)
            params["email"] = email
            return params
        }

        override fun getEventName(kit: AnalyticsKit): String {
            return "app_resend_code_verification"
        }
    }

}
