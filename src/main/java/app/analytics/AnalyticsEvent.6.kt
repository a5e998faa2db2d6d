package app.analytics

import analytics.AnalyticsKit
import api.response.NotificationData
import app.analytics2.BaseTrackable
import app.vpn.settings.SpeedTestServers
import app.vpn.settings.VpnConnectionProperties
import com.lorrovia.sdk.android.ConnectionDetails

// Event subclasses that build tracking properties for notifications, switch-server
// popups, grace-period and live-chat popups, and similar screens.
sealed class AnalyticsEvent : BaseTrackable() {

    class RouteLiveChatEvent(private val via: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_route_live_chat"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            // Starting from the base map keeps the shared properties. Keys added afterwards
            // overwrite any base key of the same name, e.g. "via".
            val properties = super.buildProperties(kit)
            properties["via"] = via
            return properties
        }
    }

    class ViewIntercomEvent(private val via: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_view_intercom"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["via"] = via
            return properties
        }
    }

    class ViewLiveChatPopupEvent(private val via: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_view_live_chat_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["via"] = via
            return properties
        }
    }

    /**
     * The click and view grace-period events send the same two keys, "payment_gateway" and "via".
     * Only the event name tells them apart.
     */
    class ClickGracePeriodPopupEvent(
        private val paymentGateway: String,
        private val via: String,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_grace_period_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["payment_gateway"] = paymentGateway
            properties["via"] = via
            return properties
        }
    }

    class ViewGracePeriodPopupEvent(
        private val paymentGateway: String,
        private val via: String,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_view_grace_period_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["payment_gateway"] = paymentGateway
            properties["via"] = via
            return properties
        }
    }

    class ChangeLanguageEvent(
        private val currentLanguage: String,
        private val selectedLanguage: String,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_change_language"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["current_language"] = currentLanguage
            properties["selected_language"] = selectedLanguage
            return properties
        }
    }

    /**
     * Subclasses implement the four connection members as constructor overrides. Popup subclasses
     * that don't override buildProperties send only what ConnectionEventProperties builds from
     * those members.
     */
    sealed class SwitchServerEvent : ConnectionEventProperties()

    class ClickSwitchServerEvent(
        private val selectedInterface: String?,
        override val details: ConnectionDetails?,
        override val vpnConnectionProperties: VpnConnectionProperties?,
        override val speedTestResponseParser: SpeedTestServers,
        override val isConnectingToFallback: Boolean,
    ) : SwitchServerEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_switch_server"

        /**
         * The inherited properties are built first, so a key written here replaces a same-named
         * key from the superclass. A null selectedInterface is stored under "selected_interface"
         * as a null value; the key is not dropped.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["selected_interface"] = selectedInterface
            return properties
        }
    }

    class AcceptSwitchServerPopupEvent(
        override val details: ConnectionDetails?,
        override val vpnConnectionProperties: VpnConnectionProperties?,
        override val speedTestResponseParser: SpeedTestServers,
        override val isConnectingToFallback: Boolean,
    ) : SwitchServerEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_accept_switch_server_popup"
    }

    class CancelSwitchServerPopupEvent(
        override val details: ConnectionDetails?,
        override val vpnConnectionProperties: VpnConnectionProperties?,
        override val speedTestResponseParser: SpeedTestServers,
        override val isConnectingToFallback: Boolean,
    ) : SwitchServerEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_cancel_switch_server_popup"
    }

    /**
     * vpnConnectionProperties is non-null here but nullable in the click, accept and cancel
     * events. A val override may narrow the type, so callers of this event must have properties
     * before constructing it.
     */
    class EmptyNasIdentifierEvent(
        override val details: ConnectionDetails?,
        override val vpnConnectionProperties: VpnConnectionProperties,
        override val speedTestResponseParser: SpeedTestServers,
        override val isConnectingToFallback: Boolean,
    ) : SwitchServerEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_empty_nas_identifier"
    }

    /**
     * Like EmptyNasIdentifierEvent, this takes a non-null VpnConnectionProperties.
     */
    class ViewSwitchServerPopupEvent(
        override val details: ConnectionDetails?,
        override val vpnConnectionProperties: VpnConnectionProperties,
        override val speedTestResponseParser: SpeedTestServers,
        override val isConnectingToFallback: Boolean,
    ) : SwitchServerEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_view_switch_server_popup"
    }

    /**
     * The same sixteen notification keys are written by the view, receive, clear and click events.
     * A field added to one of them alone makes the four property sets differ.
     */
    class ViewNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_view_notification"

        /**
         * Each notification field is copied as is, so a null field becomes a null-valued key
         * rather than a missing one.
         */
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
     * The count is sent unchanged, so zero pending notifications is still reported as 0.
     */
    class ViewNotificationCenterEvent(private val pendingNotifications: Int) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_view_notification_center"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["pending_notifications"] = pendingNotifications
            return properties
        }
    }

    class ReceiveNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_receive_notification"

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

    class ClearNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_clear_notification"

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

    class ClickNotificationEvent(private val notification: NotificationData) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_notification"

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
     * As a data class, equality and hashCode come from email alone. Two EmailSent instances with
     * the same address compare equal even though the field is private.
     */
    data class EmailSent(private val email: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_email_sent"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["email"] = email
            return properties
        }
    }

    /**
     * The tracked name is "app_set_theme", not one derived from the class name, so renaming the
     * class leaves reported data unchanged.
     */
    data class ChangeTheme(private val theme: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_set_theme"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["theme"] = theme
            return properties
        }
    }

    data class EmailVerified(private val email: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_email_verified"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["email"] = email
            return properties
        }
    }

    /**
     * selectedProtocolName may be null and is then sent as a null "selected_protocol_name".
     * enabled is always present.
     */
    class ToggleConnectToFallbackEvent(
        private val selectedProtocolName: String?,
        private val enabled: Boolean,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_toggle_connect_to_fallback"
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["selected_protocol_name"] = selectedProtocolName
            properties["enabled"] = enabled
            return properties
        }

    }

    /**
     * reason is nullable, but api_error_code is always an Int, so a zero code is sent rather than
     * omitted.
     */
    class FailGetFirewallPoliciesEvent(private val reason: String?, private val apiErrorCode: Int) :
        AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_fail_get_firewall_policies"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["reason"] = reason
            properties["api_error_code"] = apiErrorCode
            return properties
        }

    }

    /**
     * The event name says "click" and the key is "name". Neither is taken from the class or field
     * name, so renaming them does not change reported data.
     */
    data class TabOnRecommendedLocationEvent(private val locationName: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_recommended_location"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["name"] = locationName
            return properties
        }
    }

    /**
     * The tracked name reads "disable_already_connected_popup" and is independent of the class
     * name.
     */
    data class DisabledConnectedPopUpEvent(
        private val selectedInterface: String,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_disable_already_connected_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["selected_interface"] = selectedInterface
            return properties
        }
    }

    /**
     * A singleton with no fields. Every send reuses one instance and carries only the base
     * properties.
     */
    object ClickSupportCenter : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_support_center"
    }

    /**
     * Also a singleton with only the base properties. Nothing about the chosen protocol is
     * attached.
     */
    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_accept_switch_protocol"
    }

    /**
     * Sends the email alongside via, like EmailSent and EmailVerified.
     */
    class ClickPurchase(private val email: String, private val via: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["email"] = email
            properties["via"] = via
            return properties
        }
    }

    /**
     * Singleton event. The tracked name adds "click_" compared with the object name.
     */
    object RetryFetchUserDetailsEvent : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_click_retry_fetch_user_details"
    }

    /**
     * transactionId may be null and is then sent as a null "transaction_id". productBillingCycle
     * is reported under the shorter key "billing_cycle".
     */
    class IssueAccount(
        private val transactionId: String?,
        private val sku: String,
        private val productBillingCycle: String,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String = "app_issue_account"

        /**
         * Keys are written after the base map, so they replace any base key with the same name.
         */
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            val properties = super.buildProperties(kit)
            properties["sku"] = sku
            properties["billing_cycle"] = productBillingCycle
            properties["transaction_id"] = transactionId
            return properties
        }
    }
}
