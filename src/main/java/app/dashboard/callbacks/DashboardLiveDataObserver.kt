/*
 * Observes two different LiveData streams, the constructor used deciding which. For the dashboard
 * it renders a successful billing state into the header's upgrade card; for the cities list it
 * swaps in a filtered location list and ends the refresh and loading state. kind selects the
 * branch and target is cast back to the matching host, so each emitted value must have the type
 * its branch expects or the cast throws.
 */
package app.dashboard.callbacks

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import androidx.lifecycle.Observer
import com.gartedex.core.atom.bpc.AtomBPC.Location
import views.setVisible
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.locations.ui.cities.CitiesFragment

class DashboardLiveDataObserver : Observer<Any?> {

    val target: Any
    val kind: Int

    constructor(fragment: DashboardActivity) {
        target = fragment
        kind = 0
    }

    constructor(fragment: CitiesFragment) {
        target = fragment
        kind = 1
    }

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val activity = target as DashboardActivity
                val billingState = o as BillingState

                // Only Success changes the header; any other state leaves the upgrade card as it
                // was, including visible if an earlier Success showed it.
                when (billingState) {
                    is BillingState.Success -> {
                        val billingCycle = billingState.billingCycle
                        val expiry = billingState.expiry
                        val discount = billingState.discount

                        val binding = activity.binding.header.upgradeSubscription
                        val dailNow = activity.binding.header.layoutDivider
                        binding.cvNavUpgrade.setVisible(true)
                        dailNow.setVisible(true)
                        binding.titleText.text =
                                activity.getString(R.string.txt_subscription_expiry, billingCycle, expiry)
                        binding.actionButton.setOnClickListener(ButtonClickListener(activity))

                        val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        // On a TV the subtitle is plain text with no tappable part; elsewhere the
                        // upgrade phrase is appended and made a clickable span.
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)
                            binding.subtitleText.text = activity.getString(R.string.txt_top_up_subscription, discount)
                        else {
                            val expireTxt = activity.getString(R.string.upgrade_now)
                            val expiredText =
                                    activity.getString(R.string.txt_top_up_subscription, discount) + "  " + expireTxt + " "
                            val spannableString = SpannableString(expiredText)
                            val linkSpan = LinkSpan(activity)
                            // With a top-up text of "Save 20%" and an upgrade phrase of "Upgrade
                            // now", the string is "Save 20%  Upgrade now ", so index is 10 and the
                            // span covers 10 to 21.
                            val index = expiredText.indexOf(expireTxt)
                            spannableString.setSpan(linkSpan, index, index + expireTxt.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.subtitleText.text = spannableString
                            // Without LinkMovementMethod the TextView does not pass taps to the
                            // span, so the link would not react.
                            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                    else -> {
                        // no-op
                    }
                }
            }
            1 -> {
                val fragment = target as CitiesFragment
                // The cast is unchecked because of type erasure, so a list of another element type
                // fails only later, when items are read.
                val filterList = o as ArrayList<Location>
                // binding2 may be null, in which case the refresh indicator is left alone but the
                // adapter is still updated.
                fragment.binding2?.swipeRefresh?.isRefreshing = false
                val adapter = fragment.adapter
                adapter.items = filterList
                adapter.notifyDataSetChanged()
                // The loading state ends only after the adapter holds the new list.
                fragment.viewModel.loadingState.value = false
            }
        }
    }

}
