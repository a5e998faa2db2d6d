package app.analytics

import analytics.AnalyticsKit
import app.analytics2.BaseTrackable

/**
 * Each subtype fixes its event name and adds its own keys to the map from
 * BaseTrackable.buildProperties. None of the shown overrides read kit. Map values are typed Any,
 * so every field put here must be non-null.
 */
sealed class AnalyticsEvent : BaseTrackable() {
    /**
     * The start, success and fail purchase events share the sku and billing_cycle keys, so the
     * three can be matched on those keys.
     */
    data class InAppPurchaseSuccess(val sku: String, val productBillingCycle: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_complete_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            // The event keys are added after the base properties. If a key here matches a base
            // key, the event's value replaces the base one.
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
            }
        }
    }

    data class InAppPurchaseStart(val sku: String, val productBillingCycle: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_start_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
            }
        }
    }

    data class InAppPurchaseFail(
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_fail_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
            }
        }
    }

    /**
     * Parameterless events are singletons. They carry only the base properties.
     */
    object ClickReloadLocations : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_reload_locations"
    }

    class FeedbackRating(
        val comment: String,
        val submit: Boolean
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_feedback_rating"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_COMMENT, comment)
                put(PROP_SUBMIT, submit)
            }
        }
    }

    object SubmitFeedback : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_submit_feedback"
    }

    data class Sort(val locationType: String, val sortVia: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_sort_list"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_SORT_LOCATION_TYPE, locationType)
                put(PROP_SORT_BY, sortVia)
            }
        }
    }

    data class Filter(val filters: ArrayList<String>) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_filter_list"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                // The list is sent as one string, not as an array. For example, ["wifi", "p2p"]
                // becomes "[wifi, p2p]", and an empty list becomes "[]".
                put(PROP_SELECTED_FILTERS, filters.toTypedArray().contentToString())
            }
        }
    }

    object ClickFilter : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_filter"
    }

    object ClickBetaCommunity : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_beta_community"
    }

    object AcceptSwitchProtocol : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_accept_switch_protocol"
    }

    class IssueAccount(
        val transactionId: String,
        val sku: String,
        val productBillingCycle: String
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_issue_account"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
                put(PROP_TRANSACTION_ID, transactionId)
            }
        }
    }

    class ClickPurchase(
        val email: String,
        val via: String
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_purchase"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_EMAIL, email)
                put(PROP_VIA, via)
            }
        }

    }

    object ClickReddit : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_reddit"
    }

    data class PlayStoreRating(
        val inSession: Boolean,
        val selectedInterface: String,
        val action: String
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_store_rating"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_ACTION, action)
                // The key uses a hyphen, unlike the other keys. The Boolean is sent as one of two
                // strings, "in-session" or "popup", not as true or false.
                put(PROP_PROMPT_TYPE, if (inSession) "in-session" else "popup")
                put(PROP_INTERFACE_SELECTED, selectedInterface)
            }
        }
    }

    object ClickSupportTicket : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_support_ticket"
    }

    data class FailedLoadingLocation(val message: String, val code: Int) :
        AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_fail_load_locations"


        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_REASON, message)
                // The Int is boxed into the map as a number, not converted to text.
                put(PROP_ERROR_CODE, code)
            }
        }
    }

    object AcceptTermsConditions : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_accept_terms_conditions"
    }

    object ViewOnboardingProxyPopup : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_view_onboarding_proxy_popup"
    }

    data class ProxyPopupOnBoarding(
        val accepted: Boolean
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_onboarding_proxy_popup"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(
                    PROP_ACTION,
                    if (accepted) "Accept" else "Cancel"
                )
            }
        }
    }

    class ShowNoBrowserError(val selectedInterface: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_show_no_browser_error"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_INTERFACE_SELECTED, selectedInterface)
            }
        }
    }

    data class InAppFailLoadPlans(
        val reason: String,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_fail_store_plans_api"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_REASON, reason)
            }
        }
    }

    data class InAppFailLocalizePlans(
        val reason: String,
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_fail_fetch_store_plans"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_REASON, reason)
            }
        }
    }

    data class ReferAFriend(
        val selectedInterfaceScreen: String,
        val selectedInterface: String,
        val initiatedBy: String
    ) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_click_refer_a_friend"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_INTERFACE_SELECTED_SCREEN, selectedInterfaceScreen)
                put(PROP_INTERFACE_SELECTED, selectedInterface)
                put(PROP_INITIATED_BY, initiatedBy)
            }
        }
    }

    data class ViewInAppPurchase(val email: String) : AnalyticsEvent() {
        override fun eventName(kit: AnalyticsKit): String =
            "app_view_payment_screen"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_VIA, email)
            }
        }
    }

    class DefaultEvent(
        val sku: String,
        val productBillingCycle: String,
        val transactionId: String,
        val purchaseToken: String,
        val reason: String,
        val apiErrorCode: Int,
        val pushToken: String
    ) : AnalyticsEvent() {
        /**
         * This event repeats the sku, billing_cycle and transaction_id keys of IssueAccount and
         * adds failure details.
         */
        override fun eventName(kit: AnalyticsKit): String =
            "app_fail_issue_account"

        override fun buildProperties(kit: AnalyticsKit): MutableMap<String, Any> {
            return super.buildProperties(kit).apply {
                put(PROP_SKU, sku)
                put(PROP_BILLING_CYCLE, productBillingCycle)
                put(PROP_TRANSACTION_ID, transactionId)
                put(PROP_PURCHASE_TOKEN, purchaseToken)

                put(PROP_REASON, reason)
                // This key is "api_error_code". FailedLoadingLocation sends its code under
                // "atom_error_code", so the two codes never share a key.
                put(PROP_API_ERROR_CODE, apiErrorCode)
                put(PROP_PUSH_TOKEN, pushToken)
            }
        }

    }

    /**
     * These strings are the property names that reach the analytics backend. Several events share
     * them, so changing one value renames that property on every event that uses it.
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
        private const val PROP_PROMPT_TYPE = "prompt-type"

        private const val PROP_ERROR_CODE = "atom_error_code"

        private const val PROP_INTERFACE_SELECTED_SCREEN = "selected_interface_screen"
        private const val PROP_INITIATED_BY = "initiated_by"
    }

}
