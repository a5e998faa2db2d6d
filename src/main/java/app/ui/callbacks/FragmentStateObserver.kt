/*
 * Dispatches LiveData updates to either an in-app purchase screen or the home screen. Which one
 * depends on the constructor used. The purchase path treats each value as a progress flag. The
 * home path treats it as a HomeEvent and runs a when over its subtypes. Most home events end in a
 * Material dialog whose buttons are listener objects holding the fragment and the event's data.
 * Others update the home binding or the connection info list directly. Connection-dependent
 * choices read the view model's state string each time an event arrives.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.animation.ViewAnimations
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.util.AndroidUtils
import app.dashboard.listeners.ActionClickListener
import app.dashboard.listeners.DialogClickListener
import app.dashboard.listeners.HomeCommand
import app.dashboard.listeners.HomeEvent
import app.dashboard.listeners.NoOpClickListener
import app.dashboard.listeners.OpenProtocolSettingsLambda
import app.dashboard.listeners.RatingOrErrorClickListener
import app.dashboard.listeners.ReconnectClickListener
import app.dashboard.listeners.WireGuardSelectLambda
import app.databinding.FragmentInAppPurchaseBinding
import app.databinding.HomeBinding
import de.blinkt.openvpn.R as OpenVpnR
import views.setVisible
import views.toggleVisibility
import java.util.Locale
import app.onboarding.DialogOptionListener
import app.onboarding.LogoutDialogClickListener
import app.onboarding.RatingPromptClickListener
import app.onboarding.SessionRatingDialogClickListener
import user.UserRecommendation

/**
 * Like the click listener, the private primary constructor pairs each numeric tag with its
 * fragment type. The casts in onChanged rely on that pairing.
 */
class FragmentStateObserver private constructor(
    val type: Int,
    val target: Any,
) : Observer<Any?> {
    /**
     * In-App Purchase observer — shows the progress bar while a purchase is in progress
     * and sets the loading state accordingly.
     */
    constructor(target: InAppPurchaseFragment) : this(0, target)

    /**
     * Home screen observer — processes [HomeEvent] dispatches such as
     * activity switches, connection info updates, error and rating dialogs,
     * location updates, server switches and protocol prompts.
     */
    constructor(target: HomeFragment) : this(1, target)

    /**
     * Tag 0 handles purchase progress. Every other tag falls into the home branch.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment: InAppPurchaseFragment = this.target as InAppPurchaseFragment

                // The value must be a non-null Boolean for this cast to succeed.
                val inProgress = value as Boolean
                // If the fragment has no progress bar, only the loading state below is updated.
                fragment.progressBar?.let { loadingView ->
                    loadingView.setVisible(inProgress)
                }
                // The loading state gets the inverse of the progress flag. For example, progress
                // true shows the bar and passes false.
                fragment.setLoadingState(!inProgress, null)
            }

            else -> {
                val fragment: HomeFragment = this.target as HomeFragment

                // A null value matches no subtype and reaches the empty else branch, so it is
                // ignored.
                when (val event = value as HomeEvent?) {
                    is HomeEvent.SwitchActivityEvent -> {
                        val activity = event.activity
                        if (activity != null) {
                            // Events that carry no activity class are dropped without starting
                            // anything.
                            fragment.startActivity(Intent(fragment.requireActivity(), activity))
                        }
                    }

                    is HomeEvent.PortForwardingEvent -> {
                        val info = event.info

                        // The list is lateinit and only used once it has been initialized
                        val connectionInfos = try {
                            // Reading an uninitialized lateinit property throws. Catching that
                            // here turns "not yet set up" into null, so the event is skipped
                            // instead of crashing.
                            fragment.connectionInfoList
                        } catch (e: UninitializedPropertyAccessException) {
                            null
                        }
                        // Entries are only appended to a list that already has items, so an empty
                        // list never gets its first entry from this event.
                        if (connectionInfos != null && connectionInfos.isNotEmpty() && info != null) {

                            // Duplicates are skipped using the list's equality check. Only a new
                            // entry triggers an adapter update.
                            if (!fragment.connectionInfoList.contains(info)) {
                                fragment.connectionInfoList.add(info)
                                // The inserted position is the new last index. For example, a list
                                // of 3 becomes 4 and position 3 is notified.
                                fragment.connectionInfoAdapter?.notifyItemInserted(fragment.connectionInfoList.size - 1)
                            }
                        }

                    }

                    is HomeEvent.AtomErrorEvent -> {
                        val error = event.error

                        // The error dialog is shown only while the fragment is attached.
                        if (fragment.activity != null) {
                            val ctx: Context = fragment.activity as Context

                            val errBuilder =
                                MaterialAlertDialogBuilder(ctx).apply {

                                    setTitle(error.title)

                                    // Default errors append their code directly after the message
                                    // with no separator. For example, "Connection failed: " plus
                                    // "503" shows "Connection failed: 503".
                                    setMessage(if (error.isDefault) error.message + error.errorCode else error.message)

                                    // The dialog cannot be dismissed by back or outside taps. It
                                    // closes only through whichever buttons are added below.
                                    setCancelable(false)
                                }

                            // Each button is added only when its label is non-empty. The positive
                            // button runs an action listener that holds the error.
                            if (error.primaryCta.length > 0) {
                                errBuilder.setPositiveButton(
                                    error.primaryCta,
                                    ActionClickListener(error, fragment)
                                )
                            }

                            if (error.secondaryCta.length > 0) {
                                errBuilder.setNegativeButton(
                                    error.secondaryCta,
                                    NoOpClickListener.INSTANCE
                                )
                            }

                            // The created dialog is kept on the fragment before it is shown, so
                            // the fragment holds a reference to the open error dialog.
                            errBuilder.create().also { fragment.dialog = it }.show()
                        }
                    }

                    is HomeEvent.UserRecommendationEvent -> {
                        when (val recommendation = event.recommendation) {
                            is UserRecommendation.ReferAFriend -> {
                                // The referral dialog is preceded by an add-on click event using
                                // three fixed labels.
                                fragment.viewModel
                                    .analytics
                                    .trackClickAddOn(
                                        "Dashboard",
                                        "Popup",
                                        "Session rating policy"
                                    )

                                // This cast assumes the fragment is attached. It is not checked
                                // first as the error branch does.
                                val canonicalCtx: Context = fragment.activity as Context

                                val referABuilder =
                                    MaterialAlertDialogBuilder(canonicalCtx).apply {

                                        // The dialog sets a custom layout and a title and message.
                                        // Cancel only dismisses it, and the positive button hands
                                        // control to a dialog listener holding the fragment.
                                        setView(R.layout.dialog_refer_a_friend)
                                        setTitle(fragment.getString(R.string.title_refer_a_friend))
                                        setMessage(fragment.getString(R.string.message_refer_a_friend))
                                        setCancelable(false)
                                        setPositiveButton(
                                            fragment.getString(R.string.cta_refer_a_friend),
                                            DialogClickListener(fragment)
                                        )
                                        setNegativeButton(
                                            fragment.getString(OpenVpnR.string.cancel),
                                            NoOpClickListener.INSTANCE
                                        )
                                    }

                                referABuilder.create().show()
                            }

                            is UserRecommendation.Rating -> {
                                // The same rating value is passed to all three button listeners,
                                // so each choice can act on it.
                                val rating = recommendation.rating

                                val ratingBuilder = MaterialAlertDialogBuilder(fragment.activity as Context).apply {

                                    setTitle(fragment.getString(R.string.title_store_rating))

                                    setMessage(fragment.getString(R.string.msg_store_rating))

                                    // With cancelling disabled, the only ways out are the three
                                    // buttons: rate, later and no thanks.
                                    setCancelable(false)

                                    setPositiveButton(
                                        fragment.getString(R.string.rate_5_stars),
                                        RatingOrErrorClickListener(rating, fragment)
                                    )

                                    setNegativeButton(
                                        fragment.getString(R.string.maybe_later),
                                        SessionRatingDialogClickListener(fragment, rating)
                                    )

                                    setNeutralButton(
                                        fragment.getString(R.string.txt_no_thanks),
                                        RatingPromptClickListener(fragment, rating)
                                    )
                                }
                                ratingBuilder.create().show()
                            }
                        }
                    }

                    is HomeEvent.ConnectedLocationEvent -> {
                        val connectedLocation = event.connectedLocation

                        // All view updates below use safe calls, so they are skipped silently if
                        // the binding is null.
                        val binding: HomeBinding? = fragment.binding as HomeBinding?

                        binding?.timerCard?.let { serviceLocationCard ->
                            serviceLocationCard.toggleVisibility(
                                fragment.viewModel
                                    .getConnectionState() != "DISCONNECTED"
                            )
                        }

                        // The label and value text views are reused to show the connected
                        // location's name.
                        binding?.dataText?.setText(fragment.getString(R.string.current_location))
                        binding?.timeText?.setText(connectedLocation.displayName)

                        binding?.timeText?.let { timeTV ->
                            val flagRes: Int? =
                                fragment.getIconResId(connectedLocation.code.lowercase(Locale.ROOT))
                            val iconRes: Int = flagRes ?: R.drawable.ic_rounded_us

                            // The flag is placed at the start (left) of the text, and the other
                            // three sides are cleared with 0.
                            timeTV.setCompoundDrawablesWithIntrinsicBounds(
                                iconRes,
                                0, 0, 0
                            )
                        }

                        val ip = connectedLocation.ip

                        // The IP is shown only when it is non-empty and the state string is
                        // exactly "CONNECTED". Otherwise the location text and speed container are
                        // left as they were.
                        if (!ip.isNullOrEmpty() && fragment.viewModel
                                .getConnectionState() == "CONNECTED") {

                            binding?.speedContainer
                                ?.let { container ->
                                    ViewAnimations.slideOutAndHide(container, fragment.activity, false, 0)
                                }

                            binding?.locationText?.setText(connectedLocation.ip)
                        }

                    }

                    is HomeEvent.SwitchServerEvent -> {

                        // A null location returns from onChanged itself, not just from this
                        // branch, so no dialog appears.
                        val location = event.location ?: return

                        // Names the target location unless it is blank or SmartConnect
                        val switchMessage: String = if (location?.name.isNullOrBlank()
                                .not() && location?.name != "SmartConnect"
                        ) {
                            fragment.getString(
                                R.string.msg_switch_server_with_arg,
                                location?.name ?: ""
                            )

                        } else {

                            fragment.getString(R.string.msg_switch_server)
                        }

                        val builder =
                            MaterialAlertDialogBuilder(fragment.requireContext()).apply {

                                setTitle(fragment.getString(R.string.title_switch_server))
                                setMessage(switchMessage)
                                // Both buttons receive the same location, so either choice can act
                                // on it.
                                setPositiveButton(
                                    fragment.getString(R.string.yes),
                                    DialogOptionListener(fragment, location)
                                )
                                setNegativeButton(
                                    fragment.getString(R.string.no),
                                    LogoutDialogClickListener(fragment, location)
                                )
                            }

                        builder.create().show()
                    }

                    is HomeEvent.IdleEvent -> {
                        when {
                            // The connected case splits on the protocol name: "Proxy" only shows
                            // an informational dialog, and any other protocol offers a reconnect.
                            fragment.viewModel.getConnectionState() == "CONNECTED" -> {
                                if ("Proxy" == fragment.viewModel.getProtocolName()) {
                                    MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                                        setTitle(R.string.title_heads_up)
                                        setMessage(R.string.desc_already_connected_to_proxy)
                                        setPositiveButton(
                                            fragment.getString(R.string.ok),
                                            NoOpClickListener.INSTANCE
                                        )
                                    }.create().show()
                                } else {
                                    val vm = fragment.viewModel
                                    // The current connection choices are recorded before the
                                    // reconnect dialog opens. Missing location names are sent as
                                    // empty strings, and the last argument is always "Proxy".
                                    vm.analytics.trackConnectSelection(
                                        vm.recentConnection.getConnectVia2(),
                                        vm.recentConnection.getSelectedInterface2(),
                                        vm.recentConnection.getSelectedLocation()?.name ?: "",
                                        vm.recentConnection.getConnectedLocation()?.name ?: "",
                                        vm.recentConnection.getSelectedScreen2(),
                                        vm.recentConnection.getSelectedProtocol2(),
                                        "Proxy"
                                    )

                                    val reDescriptor =
                                        MaterialAlertDialogBuilder(fragment.requireContext()).apply {

                                            setTitle(R.string.title_reconnect)
                                            setMessage(fragment.getString(R.string.desc_reconnect))

                                            // Only the positive button does any work. It hands
                                            // control to the reconnect listener. Cancel does
                                            // nothing.
                                            setPositiveButton(
                                                fragment.getString(R.string.cta_reconnect),
                                                ReconnectClickListener(fragment)
                                            )
                                            setNegativeButton(
                                                fragment.getString(OpenVpnR.string.cancel),
                                                NoOpClickListener.INSTANCE
                                            )
                                        }

                                    reDescriptor.create().show()
                                }
                            }

                            // For any other state, the view model's logout is called with "Proxy"
                            // before a connect command is dispatched, in that order.
                            fragment.viewModel
                                .getConnectionState() != "CONNECTED" -> {
                                fragment.viewModel.logout("Proxy")
                                fragment.viewModel.handleViewEvent(HomeCommand.ConnectCommand())
                            }
                        }
                    }

                    is HomeEvent.SwitchToWireGuardEvent -> {

                        val switchToWg: Boolean = event.isWireGuard
                        val userDecision: Boolean = event.isConnectionState
                        // If either flag is true, the dialog's "yes" opens protocol settings. If
                        // both are false, it selects WireGuard directly. The message and buttons
                        // are the same in both branches.
                        if (switchToWg || userDecision) {
                            val ctx: Context = fragment.requireContext()
                            val msg = fragment.getString(R.string.deeplink_popup_switch_wireguard)
                            val posTxt = fragment.getString(R.string.yes)
                            // The arguments after the message are passed unchanged to the shared
                            // helper, and "no" is wired to its empty negative action.
                            AndroidUtils.showAlertDialog(
                                ctx,
                                msg, null, false,
                                posTxt,
                                OpenProtocolSettingsLambda(fragment),
                                fragment.getString(R.string.no), AndroidUtils.EmptyNegativeAction.INSTANCE, 140
                            )

                        } else {
                            val ctx: Context = fragment.requireContext()
                            val msg = fragment.getString(R.string.deeplink_popup_switch_wireguard)
                            val posTxt = fragment.getString(R.string.yes)
                            AndroidUtils.showAlertDialog(
                                ctx,
                                msg, null, false,
                                posTxt,
                                WireGuardSelectLambda(fragment),
                                fragment.getString(R.string.no), AndroidUtils.EmptyNegativeAction.INSTANCE, 140
                            )

                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
