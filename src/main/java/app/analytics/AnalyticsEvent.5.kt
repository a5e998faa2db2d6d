package app.analytics

import analytics.AnalyticsKit
import app.analytics2.BaseTrackable

/**
 * Sealed, so every event is declared in this file. Each subclass supplies its event name, and
 * subclasses with extra fields add them on top of the map from super.buildProperties.
 */
sealed class AnalyticsEvent : BaseTrackable() {

    class IssueAccount(
        val transactionId: String?,
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            // Starts from the base map so the shared properties are kept. Keys set below overwrite
            // any base key of the same name.
            val map = super.buildProperties(kit)
            // available properties
            map["sku"] = sku
            map["billing_cycle"] = productBillingCycle
            // A null transactionId is still stored, so the key is present with a null value rather
            // than left out.
            map["transaction_id"] = transactionId
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_issue_account"
    }

    class ClickPurchase(
        val email: String?,
        val via: String?
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["email"] = email
            map["via"] = via
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_click_purchase"
    }

    /**
     * Has no fields of its own, so it sends only what the base buildProperties produces. A single
     * shared instance is enough.
     */
    object AcceptSwitchProtocol : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_accept_switch_protocol"
    }

    object ClickBetaCommunity : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit): String = "app_click_beta_community"
    }

    class ApiFailure(
        val response: String?,
        val reason: String?,
        val code: Int,
        val httpStatusCode: Int,
        val host: String?,
        val path: String?,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["response"] = response
            map["reason"] = reason
            // code and httpStatusCode are non-null Ints, so they are always sent as numbers. The
            // four String fields may be null.
            map["code"] = code
            map["http_status_code"] = httpStatusCode
            map["host"] = host
            map["path"] = path
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_api_failure"
    }

    /**
     * Uses the same three keys as SubmitRequestLocation, which adds only comment. The event names
     * differ, so the two are reported separately.
     */
    data class RequestLocation(
        val searchParam: String,
        val selectedInterface: String,
        val filters: ArrayList<String>,
    ) : AnalyticsEvent() {

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val map = super.buildProperties(kit)
            // available properties
            map["search_bar_content"] = searchParam
            map["selected_interface"] = selectedInterface
            // The list is flattened into one string. For example, ["a", "b"] becomes "[a, b]" and
            // an empty list becomes "[]".
            map["selected_filters"] = filters.toTypedArray().contentToString()
            return map
        }

        override fun getEventName(kit: AnalyticsKit) = "app_submit_request_location"
    }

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

    data class ViewAlreadyConnectedPopUpEvent(
        val connectVia: String,
        val selectedInterface: String,
        val selectedLocation: String,
        val connectedLocation: String,
        val selectedInterfaceScreen: String,
    ) : AnalyticsEvent() {

        /**
         * The key names differ from the field names. For example, connectedLocation is sent as
         * currently_connected_location.
         */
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
     * Sends the same five keys as ViewAlreadyConnectedPopUpEvent under a different event name.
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
     * Has the same fields and keys as ReconnectWithSelectedProtocol. Only the event name tells
     * viewing the popup apart from accepting it.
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

}
