package com.gartedex.ui.troubleshoot.ui

import analytics.AnalyticsReporter
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent
import app.troubleshoot.ResultState
import app.ui.locations.ActionClickListener
import com.gartedex.core.atom.Atom
import com.gartedex.core.model.Error
import com.gartedex.huawei.free.vpn.proxy.R
import recycler.emptyview.ConsentClickListener
import recycler.emptyview.HomeClickListener
import recycler.emptyview.NotificationClickListener
import recycler.emptyview.SupportClickListener
import troubleshoot.ui.ContactSupportClickListener
import troubleshoot.ui.SwitchLocationClickListener
import troubleshoot.ui.TroubleShootAction
import troubleshoot.ui.TroubleShootGuide
import user.UserSessionManager

/**
 * The guide of the troubleshoot screen: which card the check's result shows (ResultState under
 * "data"), and the action its buttons send, which TroubleshootFragment carries out.
 */
class TroubleShootFragmentViewModel(
    private val context: Context,
    @JvmField val atomManager: Atom,
    @JvmField val userManager: UserSessionManager,
    @JvmField val analytics: AnalyticsReporter
) : ViewModel() {

    @JvmField
    val actionEvent = MutableLiveData<TroubleShootAction>()

    /** The same events, under the name part of the guide's buttons use. */
    @JvmField
    val action = actionEvent

    @JvmField
    val guide = MutableLiveData<TroubleShootGuide>()

    /**
     * The check's result picks the card: a working account with the VPN down (Cancelled) tries
     * another location, one caught between states (Done) another protocol, a rejected login (Idle)
     * a new login; an expired plan is renewed first. Otherwise support helps.
     */
    fun showGuide(state: ResultState?, error: Error?, utc: AnalyticsEvent.UnableToConnectEvent?) {
        val supportUrl = error?.url?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.url_app_link, "support-center")
        val support = R.string.troubleshoot_contact_support
        val switchLocation = R.string.troubleshoot_switch_location
        guide.value = when {
            userManager.isExpired -> guide("renew", R.string.troubleshoot_renew_title, R.string.troubleshoot_renew_message,
                R.string.renew_now, NotificationClickListener(this, utc), support, SupportClickListener(this, utc))
            state is ResultState.Cancelled -> guide("location", R.string.troubleshoot_location_title, R.string.troubleshoot_location_message,
                switchLocation, SwitchLocationClickListener(this, utc), support, ContactSupportClickListener(this, utc))
            state is ResultState.Done -> guide("protocol", R.string.troubleshoot_protocol_title, R.string.troubleshoot_protocol_message,
                R.string.change_protocol, ConsentClickListener(this, utc), support, SupportClickListener(this, utc))
            state is ResultState.Idle -> guide("login", R.string.troubleshoot_login_title, R.string.troubleshoot_login_message,
                R.string.txt_login, HomeClickListener(this, utc), support, SupportClickListener(this, utc))
            state is ResultState.Active -> guide("connected", R.string.troubleshoot_connected_title, R.string.troubleshoot_support_message,
                support, ActionClickListener(this, supportUrl, utc), switchLocation, SwitchLocationClickListener(this, utc))
            else -> guide("support", R.string.troubleshoot_support_title, R.string.troubleshoot_support_message,
                support, ActionClickListener(this, supportUrl, utc), switchLocation, SwitchLocationClickListener(this, utc))
        }
    }

    private fun guide(type: String, title: Int, message: Int, primary: Int, onPrimary: View.OnClickListener,
                      secondary: Int, onSecondary: View.OnClickListener) =
        TroubleShootGuide(context.getString(title), context.getString(message), context.getString(primary), type,
            context.getString(secondary), true, onPrimary, onSecondary)

    fun trackAction(solution: String, utc: AnalyticsEvent.UnableToConnectEvent?) {
        analytics.sink.track(AnalyticsEvent.TroubleshootActionEvent(solution, utc))
    }

    /** The passwordless code for the member area, or "" when none is stored or auto-login is off. */
    fun getAutologinCode(): String {
        val user = userManager.loggedInUser ?: return ""
        return if (user.isMAAutoLoginAllowed) userManager.passwordLess?.code ?: "" else ""
    }

    /** Reports that a renewal was started from [via]. */
    fun startCheckout(billingCycle: String, paymentGateway: String, status: String, via: String) {
        analytics.trackExpiryRenewClicked(billingCycle, paymentGateway, via, "", "", status)
    }
}
