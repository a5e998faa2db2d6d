package app.analytics

import app.analytics2.BaseTrackable
import app.vpn.settings.VpnConnectionProperties
import com.lorrovia.sdk.android.ServerFilterType
import speedtest.session.MeasurementProperties

/**
 * Each event supplies its own name. Events with extra fields add them on top of the map from the
 * base class, and events without fields send only the base properties.
 */
sealed class AnalyticsEvent : BaseTrackable() {

    data class ValidDeeplink(val actionInDeeplink: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            // apply returns the same map after adding, so callers get the base properties plus
            // this key.
            return super.buildProperties(kit).apply {
                put("action", actionInDeeplink)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_deeplink_popup"
    }

    data class InvalidDeeplink(val url: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("url", url)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_view_invalid_deeplink_popup"
    }

    data class AppClickTroubleshoot(val connectionState: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("connection_state", connectionState)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_click_troubleshoot_screen"
    }

    /**
     * All three fields are required strings, so every one of these keys is always sent for this
     * event.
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
     * Not a data class, so two instances with the same values are not equal and have no generated
     * toString or copy.
     */
    class IssueAccount(
        val transactionId: String?,
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("sku", sku)
                put("billing_cycle", productBillingCycle)
                // transactionId may be null, and the key is still put with a null value rather
                // than left out.
                put("transaction_id", transactionId)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_issue_account"
    }

    /**
     * Not a data class either, so equality is by instance only.
     */
    class ClickPurchase(val email: String, val via: String) : AnalyticsEvent() {
        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                put("email", email)
                put("via", via)
            }
        }

        override fun getEventName(kit: AnalyticsKit) = "app_click_purchase"
    }

    /**
     * Singleton events carry no fields, and every send uses this one shared instance.
     */
    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit) = "app_accept_switch_protocol"
    }

    object ClickSupportCenter : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit) = "app_click_support_center"
    }

    object ClickBetaCommunity : AnalyticsEvent() {
        override fun getEventName(kit: AnalyticsKit) = "app_click_beta_community"
    }

    data class AppUserSpeedFailed(
        private val sessionState: String,
        private val reason: String,
        val type: String,
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit) = "app_user_speed_failed"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {
            return super.buildProperties(kit).apply {
                // sessionState goes under the same key that AppUserSpeed uses, so failed and
                // successful speed events can be grouped by when the check ran.
                put("speed_check_time", sessionState)
                put("reason", reason)
                put("type", type)
            }
        }
    }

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
     * Unlike the success and checkout events, this one reports the action and reason instead of
     * the plan and amount.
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

    data class AppUserSpeed(
        val vpnConnectionProperties: VpnConnectionProperties,
        val measurementProperties: MeasurementProperties
    ) : AnalyticsEvent() {

        override fun getEventName(kit: AnalyticsKit) = "app_user_speed"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any?> {

            // The base properties are built first, so any key put below with the same name
            // replaces the base value.
            return super.buildProperties(kit).apply {
                // The last dialed location is only reported for measurements taken after connecting
                val lastDialedLocation =
                    if (measurementProperties.sessionState == "after") measurementProperties.lastDialedLocation else ""
                put("server_ip", measurementProperties.serverIp)
                put("is_experimented_server", measurementProperties.isExperimentedServer)
                put("speed_check_time", measurementProperties.sessionState)
                put("download_speed ", measurementProperties.downloadSpeed)
                put("upload_speed ", measurementProperties.uploadSpeed)
                put("dialed_location ", measurementProperties.dialedLocation)
                put("last_dialed_location ", lastDialedLocation)
                put("selected_protocol_name", vpnConnectionProperties.selectedProtocol)
                put("dialed_protocol_name", vpnConnectionProperties.selectedProtocol)
                put("connect_via", vpnConnectionProperties.connectVia)
                put("selected_interface", vpnConnectionProperties.selectedInterface)
                put("selected_interface_screen", vpnConnectionProperties.selectedScreen)
                // A null request flag is reported as false, so this key never carries null.
                put("is_experiment_server_requested", vpnConnectionProperties.isExperimentServerRequested ?: false)
                val includedFilters = ArrayList<String>()
                val excludedFilters = ArrayList<String>()
                // A null filter list reports two empty lists. Any filter type that does not map to
                // INCLUDE counts as excluded, and a missing identifier is kept as "". This way
                // every filter yields exactly one entry.
                vpnConnectionProperties.serverFilters?.forEach {
                    if (it.filterType.toAtomServerFilterType() == ServerFilterType.INCLUDE) {
                        includedFilters.add(it.nasIdentifier ?: "")
                    } else
                        excludedFilters.add(it.nasIdentifier ?: "")
                }
                // Both lists are put even when empty, so the keys are always present for this
                // event.
                put("included_nas_identifiers", includedFilters)
                put("excluded_nas_identifiers", excludedFilters)
            }
        }
    }
}
