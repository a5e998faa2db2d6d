/*
 * Mirrors the VPN connection on the home screen and routes user actions to the shared view model.
 * SDK callbacks arrive at vpnStateListener, which is registered at the end of onViewCreated, and
 * funnel into showConnecting, showConnected and showDisconnected. Each of those first passes the
 * shownState check, so a state is drawn once per change, then swaps Lottie clips, cards, the timer
 * and the connection-detail list on the UI thread. Clicks and LiveData values go to listener and
 * observer objects that are handed this fragment, and most work is sent to HomeViewModel as
 * HomeCommand events. On a television, links open as a QR code, the detail list is shown directly
 * instead of in a bottom sheet, and the connect animation takes focus.
 */
package com.gartedex.ui.dashboard.ui.home

import adapters.ConnectionInfoAdapter
import app.analytics.AnalyticsEvent
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.fadeIn
import views.fadeOut
import views.hide
import views.setVisible
import views.toggleVisibility
import views.slideIn
import accountdetails.DelayedActionRunnable
import accountdetails.ResultObserver as BannerObserver
import accountdetails.ScreenObserver as PendingEventObserver
import app.animation.ViewAnimations
import app.coaching.ClickHandler
import app.dashboard.callbacks.DashboardStateEvent
import app.dashboard.callbacks.MenuClickListener
import app.dashboard.callbacks.SheetClickListener
import app.dashboard.callbacks.DialogButtonListener
import app.dashboard.listeners.ChronometerTickListener
import app.dashboard.listeners.ConnectingStatusRunnable
import app.dashboard.listeners.ConnectionItemClickLambda
import app.dashboard.listeners.DialogActionListener
import app.dashboard.listeners.ErrorLogCallback
import app.dashboard.listeners.ErrorLoggingCallback
import app.dashboard.listeners.HomeCommand
import app.dashboard.listeners.HomeLottieListener
import app.dashboard.listeners.HomeStateObserver
import app.dashboard.listeners.HomeTaskRunnable
import app.dashboard.listeners.InjectableBindingFragment
import app.dashboard.listeners.LocationObserver
import app.dashboard.listeners.NoOpClickListener
import app.dashboard.listeners.PortForwardingLottieListener
import app.dashboard.listeners.ScreenActionClickListener
import app.dashboard.listeners.ScreenChangeObserver
import app.dashboard.listeners.ScreenObserver
import app.dashboard.listeners.SheetStateCallback
import app.dashboard.listeners.StateChangeObserver
import app.dashboard.listeners.UnitAnimatorUpdateListener
import app.dashboard.listeners.ViewClickListener
import app.lifecycle.StateObserver as NotificationObserver
import app.ui.callbacks.FragmentStateObserver
import auth.dialogs.ResultObserver as RecommendedLocationObserver
import auth.dialogs.StateObserver as PopupObserver
import speedtest.session.SpeedTestController
import location.ConnectedLocationObserver
import shared.sessionHolder
import tasks.ConnectionInfoTask
import timer.TimerObserver
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.ConnectionDetails
import com.lorrovia.sdk.android.VPNProperties
import com.lorrovia.sdk.android.VPNStateListener
import com.lorrovia.sdk.android.UiActionRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.HomeBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.qr.QRCodeActivity
import app.util.ConnectionUtils
import api.response.SettingItem

class HomeFragment : InjectableBindingFragment<HomeBinding>(HomeBinding::inflate) {

    /**
     * Scoped to the hosting activity, so it outlives this fragment's view and is shared with other
     * fragments of that activity; the connection state read in onViewCreated and in the animator
     * listener comes from here.
     */
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; contentContainer returns it, so reading contentContainer before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var cvParent: ConstraintLayout
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    override lateinit var progressBar: ProgressBar
    /**
     * Replaced with a fresh list on every connected render; the adapter is built over this same
     * list, so adding items and calling notifyDataSetChanged updates the RecyclerView.
     */
    lateinit var connectionInfoList: ArrayList<SettingItem>
    @JvmField
    var connectionInfoAdapter: ConnectionInfoAdapter? = null
    override val contentContainer: ViewGroup
        get() = cvParent
    /**
     * showConnected dismisses this dialog, when one is set, before drawing the connected state.
     */
    var dialog: AlertDialog? = null
    @JvmField
    var connectingStartTime: Long = 0
    /**
     * SystemClock.elapsedRealtime of the last drawn disconnect; the starting value of 0 lets the
     * first disconnect pass the one-second check in showDisconnected.
     */
    var lastDisconnectTime: Long = 0
    /** The connection state the screen shows now: "CONNECTED", "CONNECTING" or "DISCONNECTED". */
    private var shownState = ""

    /** Records the state and tells whether it differs from the one shown. */
    fun isNewState(state: String): Boolean {
        // Example: with "CONNECTING" shown, a repeated Connecting callback returns false here, so
        // showConnecting skips its redraw; the new state is recorded on the calling thread, before
        // the UI block runs.
        if (shownState == state) return false
        shownState = state
        return true
    }

    /**
     * Reads shownState without recording anything, unlike isNewState.
     */
    fun isVpnState(state: String): Boolean = shownState == state

    private fun runOnUi(block: () -> Unit) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise; with no activity the block is dropped, even though isNewState has already
        // recorded the state.
        activity?.runOnUiThread(block)
    }

    /** The switch-server icon: offers another server of the connected location. */
    fun handleButtonClick() {
        // Leaves the choice of server to the view model through RetryCommand.
        viewModel.handleViewEvent(HomeCommand.RetryCommand.INSTANCE)
    }

    /**
     * Maps SDK callbacks onto the three screen states: the connecting statuses, onConnecting with
     * details and onRedialing go to showConnecting, onConnected with details to showConnected, and
     * onDisconnected with details or onDialError to showDisconnected; the overloads without
     * details do nothing.
     */
    private val vpnStateListener = object : VPNStateListener {

        override fun onStateChange(state: String?) {
            // Every status except these two hides the ads container; for example "Connecting"
            // fades it out, while "Disconnected" leaves it shown.
            if (state != "Disconnected" && state != "No network available") {
                runOnUi {
                    if (activity != null) {
                        binding?.adsContainer?.rootLayout?.fadeOut()
                    }
                }
            }
            // Only these four status strings draw the connecting state here; other strings affect
            // only the ads container.
            when (state) {
                "Waiting for server reply", "Connecting", "Waiting for usable network", "Validating" -> {
                    showConnecting()
                }
            }
        }

        override fun onConnecting(vpnProperties: VPNProperties?, configuration: AtomConfiguration?) {
            showConnecting()
        }

        override fun onConnecting() {}

        override fun onConnected() {}

        override fun onConnected(connectionDetails: ConnectionDetails?) {
            // Tells the dashboard that the session entered its during phase, with the details for
            // the speed test, before drawing the connected screen.
            notifySessionState(SpeedTestController.TestPhase.DuringPhase.instance, connectionDetails)
            showConnected(connectionDetails)
        }

        override fun onPacketsTransmitted(
            `in`: String?,
            out: String?,
            bytesIn: String?,
            bytesOut: String?
        ) {
            // The download text takes the in value (the session's download) and the upload text
            // takes the out value. A null becomes an empty string.
            viewModel.connectionInfo.downloadValue = `in` ?: ""
            viewModel.connectionInfo.uploadValue = out ?: ""
            // The values are kept in viewModel.connectionInfo first, so they remain available
            // after the view is gone; only the text update needs the UI thread.
            runOnUi {
                binding?.serverSelector?.downloadText?.text = viewModel.connectionInfo.downloadValue
                binding?.serverSelector?.uploadText?.text = viewModel.connectionInfo.uploadValue
            }
        }

        override fun onUnableToAccessInternet(
            exception: AtomException?,
            connectionDetails: ConnectionDetails?
        ) {
            // Only logged; the screen state is left to the other callbacks.
            exception?.printStackTrace()
        }

        override fun onRedialing(exception: AtomException?, connectionDetails: ConnectionDetails?) {
            // Redialing reuses the connecting screen, and isNewState keeps it from redrawing when
            // that screen is already shown.
            showConnecting()
            exception?.printStackTrace()
        }

        override fun onDisconnected(wasManualDisconnected: Boolean) {

        }

        override fun onDisconnected(connectionDetails: ConnectionDetails?) {
            connectionDetails?.isDisconnectedManually()
            // The speed test gets the after phase with null details, and only then is the
            // disconnected screen drawn.
            notifySessionState(SpeedTestController.TestPhase.AfterPhase.instance, null)
            ConnectionUtils.getConnectionLocationName(connectionDetails)
            showDisconnected(connectionDetails)
        }

        override fun onDialError(
            exception: AtomException?,
            connectionDetails: ConnectionDetails?
        ) {
            // A null exception is passed on as code -1; the screen then moves to disconnected in
            // either case.
            val errorCode = exception?.code ?: -1
            viewModel.handleAtomError(errorCode)
            showDisconnected(connectionDetails)
            exception?.printStackTrace()
        }
    }

    /**
     * Handles the local "action_connection_details_updated" broadcast and collapses the detail
     * sheet only while the view model reports CONNECTED and a sheet behavior exists.
     */
    private val connectionDetailsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (viewModel.getConnectionState() == "CONNECTED") {
                bottomSheetBehavior?.state =
                    BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
    /**
     * Handles the local "action_connection_timer" broadcast and starts the view model's timer
     * whatever the connection state.
     */
    private val timerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.startTimer()
        }
    }

    fun openLink(url: String) {
        // Tracked before the activity check, so the event is counted even when the fragment has no
        // activity.
        viewModel.analytics.sink.track(AnalyticsEvent.OpenLink)
        activity?.let { context ->
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // A television gets QRCodeActivity with the URL under both "data" and "barCodeUrl";
            // other devices pass the URL to openUrl with false.
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val bundle = bundleOf("data" to url)
                bundle.putString("barCodeUrl", url)
                val intent = Intent(context, QRCodeActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            } else {
                openUrl(url, false)
            }
        }
    }

    fun rotateArrow(view: View?): Boolean {
        // Toggles between 0 and 180 degrees over 200 ms and returns true only when turning to 180;
        // a null view, or one at 180 or caught mid-turn, animates back to 0 and returns false.
        return if (view != null && view.rotation == 0.0f) {
            view.animate().setDuration(200L).rotation(180.0f)
            true
        } else {
            view?.animate()?.setDuration(200L)?.rotation(0.0f)
            false
        }
    }

    // Counts the numeric part of the text up from zero, keeping the unit after the space
    fun animateCounter(view: TextView, text: String) {
        try {
            // Example: "12.5 Mbps" splits into "12.5" and "Mbps", so the listener counts 0 to 12.5
            // over 2 s with "Mbps" as the suffix; "" targets 0, and a non-number such as "abc"
            // throws and the catch leaves the text unchanged.
            val parts = text.split(" ")
            val animator = ValueAnimator.ofFloat(0.0f, if (parts[0] == "") 0.0f else parts[0].toFloat())
            val suffix = if (parts.size > 1) parts[1] else ""
            animator.duration = 2000L
            animator.addUpdateListener(UnitAnimatorUpdateListener(view, suffix))
            animator.start()
        } catch (e: Exception) {
        }
    }

    fun showDashboard() {
        // The screen name is set before DismissCommand is sent.
        viewModel.setScreenName("Dashboard")
        viewModel.handleViewEvent(HomeCommand.DismissCommand.INSTANCE)
    }

    fun applyDensityLayout() {
        val context: Context = requireActivity()
        // Example: an xxhdpi screen (density 3.0) sends DismissCommand, while a density of exactly
        // 2.0 sends nothing.
        if (context.resources.displayMetrics.density > 2.0) {
            viewModel.handleViewEvent(HomeCommand.DismissCommand.INSTANCE)
        }
    }

    fun getIconResId(countryCode: String): Int? {
        return try {
            // Example: "de" looks up ic_rounded_de. getIdentifier returns 0 for an unknown name;
            // ic_rounded_us is returned only if the lookup throws, and null when there is no
            // context.
            context?.resources?.getIdentifier("ic_rounded_$countryCode", "drawable", context?.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_rounded_us
        }
    }

    fun playLottie(rawRes: Int) {
        // Loads the composition asynchronously, and PortForwardingLottieListener receives the
        // result; callers set connectAnimation.repeatCount first, to 0 for one-shot transitions or
        // -1 (LottieDrawable.INFINITE) for loops.
        val task = LottieCompositionFactory.fromRawRes(activity, rawRes)
        task.addListener(PortForwardingLottieListener(this))
        task.addFailureListener(ErrorLogCallback.INSTANCE)
    }

    fun showConnected(connectionDetails: ConnectionDetails?) {
        if (isNewState("CONNECTED")) {
            runOnUi {
                activity?.let { fragmentActivity ->
                    dialog?.dismiss()
                    viewModel.handleViewEvent(HomeCommand.ShowRatingCommand.INSTANCE)
                    // Posted to the main thread 500 ms after the connected screen begins to draw.
                    Handler().postDelayed(UiActionRunnable(this, fragmentActivity), 500L)
                    binding?.mainContainer?.fadeOut()
                    binding?.statusText?.fadeOut()
                    binding?.statusText?.findViewById<LottieAnimationView>(R.id.connecting_animation)?.cancelAnimation()
                    binding?.bottomSheet?.containerLayout?.hide()
                    binding?.locationCard?.hide()
                    binding?.offerText?.hide()
                    binding?.offerCard?.hide()
                    // The session rating is requested with the connected session's id only when
                    // details were delivered.
                    connectionDetails?.let {
                        viewModel.handleViewEvent(HomeCommand.GetSessionRatingCommand(true, it.sessionId))
                    }
                    // The tags record which clip each view last showed, and each transition is
                    // picked from them: the connecting waves fade out gently, while anything else
                    // is hidden at once.
                    if (binding?.waitAnimation?.tag == "CONNECTING") {
                        binding?.waitAnimation?.fadeOut()
                    } else {
                        binding?.waitAnimation?.hide()
                    }
                    binding?.waitAnimation?.tag = "CONNECTED"
                    // Example: coming from CONNECTING plays connected_in once, and when it ends
                    // the animator listener set in onViewCreated switches to the connected_loop;
                    // reopening while already connected starts the loop directly.
                    if (binding?.connectAnimation?.tag == "CONNECTING") {
                        binding?.connectAnimation?.repeatCount = 0
                        playLottie(R.raw.connected_in)
                    } else {
                        binding?.connectAnimation?.repeatCount = -1
                        playLottie(R.raw.connected_loop)
                    }
                    binding?.connectAnimation?.tag = "CONNECTED"
                    binding?.timer?.let { timer ->
                        val connectionManager = viewModel.connectionManager
                        val connectedTime = connectionManager.getConnectedTime()
                        timer.base = if (connectedTime != null) {
                            // Wall-clock time at which the device booted, to map onto elapsedRealtime
                            val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                            connectedTime.time - bootTime
                        } else {
                            SystemClock.elapsedRealtime()
                        }
                    }
                    binding?.timer?.start()
                    binding?.serverSelector?.bottomSheetContainer?.slideIn(activity, false, R.id.detailContainer)
                    binding?.statusContainer?.isEnabled = true
                    activity?.let { currentActivity ->
                        if (viewModel.userSettings.protocol != "Proxy") {
                            viewModel.handleViewEvent(HomeCommand.RefreshCommand.INSTANCE)
                        }
                        // Each connected render builds a new list and adapter; ConnectionInfoTask
                        // runs 100 ms later with this fragment.
                        connectionInfoList = ArrayList()
                        val layoutManager = LinearLayoutManager(currentActivity, RecyclerView.VERTICAL, false)
                        connectionInfoAdapter =
                            ConnectionInfoAdapter(currentActivity, connectionInfoList, ConnectionItemClickLambda(this))
                        binding?.serverSelector?.connectionDetailList?.layoutManager = layoutManager
                        binding?.serverSelector?.connectionDetailList?.adapter = connectionInfoAdapter
                        Handler().postDelayed(ConnectionInfoTask(this), 100L)
                        val uiModeManager =
                            currentActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        // On a television, the list is filled at once from buildConnectionInfoList
                        // when it is still empty and is shown fully opaque; elsewhere the list
                        // starts transparent inside a collapsed bottom sheet whose header click
                        // and state changes go to SheetClickListener and SheetStateCallback.
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                            if (connectionInfoList.isEmpty()) {
                                connectionInfoList.addAll(viewModel.buildConnectionInfoList())
                                connectionInfoAdapter?.notifyDataSetChanged()
                            }
                            binding?.serverSelector?.connectionDetailList?.alpha = 1.0f
                        } else {
                            binding?.serverSelector?.bottomSheetContainer?.let { bottomSheet ->
                                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                                binding?.serverSelector?.detailHeaderCard?.setOnClickListener(
                                    SheetClickListener(this)
                                )
                                binding?.serverSelector?.connectionDetailList?.alpha = 0.0f
                                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                                bottomSheetBehavior?.addBottomSheetCallback(SheetStateCallback(this))
                            }
                        }
                    }
                    activity?.let { currentActivity ->
                        val uiModeManager =
                            currentActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        // The protocol popup appears only on a television, only while Proxy is
                        // selected, and only if no protocol choice has been recorded; "change
                        // protocol" goes to DialogActionListener and "confirm" to
                        // MenuClickListener.
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                            !viewModel.userSettings.hasGivenProtocolChoice() &&
                            viewModel.userSettings.protocol == "Proxy"
                        ) {
                            viewModel.analytics.sink.track(AnalyticsEvent.ViewSwitchProtocolPopup)
                            val firstPart = SpannableStringBuilder(getString(R.string.desc_protocol_choice_1))
                            val secondPart = SpannableStringBuilder(getString(R.string.desc_protocol_choice_2))
                            MaterialAlertDialogBuilder(activity as Context)
                                .setTitle(getString(R.string.title_protocol_choice))
                                .setMessage(firstPart.append("\n\n").append(secondPart))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.change_protocol), DialogActionListener(this))
                                .setNegativeButton(getString(R.string.confirm), MenuClickListener(this))
                                .create()
                                .show()
                        }
                        // Recorded after every connected render on any device, whether or not the
                        // popup showed, so the popup cannot appear after this line has run once.
                        viewModel.userSettings.setProtocolChoiceGiven(true)
                    }
                }
            }
        }
    }

    fun showConnecting() {
        // Drawing starts only on a change of state, and the UI block also needs an attached
        // activity.
        if (isNewState("CONNECTING")) {
            runOnUi {
                if (activity != null) {
                    binding?.serverSelector?.bottomSheetContainer?.hide()
                    binding?.statusContainer?.isEnabled = false
                    viewModel.handleViewEvent(HomeCommand.HideCommand.INSTANCE)
                    // The waves clip loads only when the wait view isn't already in the connecting
                    // phase, so repeated calls never restart it; HomeLottieListener handles the
                    // loaded composition.
                    if (binding?.waitAnimation?.tag != "CONNECTING") {
                        binding?.waitAnimation?.tag = "CONNECTING"
                        val task = LottieCompositionFactory.fromRawRes(activity, R.raw.waves)
                        task.addListener(HomeLottieListener(this))
                        task.addFailureListener(ErrorLoggingCallback.INSTANCE)
                        binding?.waitAnimation?.fadeIn()
                    }
                    // connecting_inn plays once, and when it ends the animator listener switches
                    // to connecting_loop while the view model still reports CONNECTING.
                    if (binding?.connectAnimation?.tag != "CONNECTING") {
                        binding?.connectAnimation?.tag = "CONNECTING"
                        binding?.connectAnimation?.repeatCount = 0
                        playLottie(R.raw.connecting_inn)
                    }
                    // Two delayed tasks, at 100 ms and 500 ms, are handed this fragment after the
                    // connecting clips are set.
                    Handler().postDelayed(ConnectingStatusRunnable(this), 100L)
                    Handler().postDelayed(DelayedActionRunnable(this), 500L)
                    binding?.locationCard?.hide()
                    binding?.mainContainer?.fadeIn()
                    binding?.bottomSheet?.containerLayout?.hide()
                }
            }
        }
    }

    fun showDisconnected(connectionDetails: ConnectionDetails?) {
        // Ignores repeated disconnect callbacks within one second
        if (SystemClock.elapsedRealtime() - lastDisconnectTime > 1000L && isNewState("DISCONNECTED")) {
            runOnUi {
                // The timestamp is taken when the UI block runs; because of the &&, isNewState
                // records DISCONNECTED only after the one-second gate has passed.
                lastDisconnectTime = SystemClock.elapsedRealtime()
                viewModel.handleViewEvent(HomeCommand.FetchRecentCommand(connectionDetails))
                activity?.let { fragmentActivity ->
                    if (!viewModel.isSwitchingServer(connectionDetails)) {
                        viewModel.setConnectionDetails(null)
                        viewModel.handleViewEvent(HomeCommand.ReloadCommand.INSTANCE)
                    }
                    binding?.serverSelector?.bottomSheetContainer?.hide()
                    binding?.bottomSheet?.containerLayout?.hide()
                    binding?.statusContainer?.isEnabled = false
                    // ipText fades out only while it shows the connected text; 500 ms later it is
                    // set to the disconnected text and scaled in, if the view still exists.
                    if (binding?.ipText?.text?.toString() == getString(R.string.state_vpn_connected)) {
                        binding?.ipText?.fadeOut()
                    }
                    Handler().postDelayed({
                        binding?.ipText?.let {
                            it.text = fragmentActivity.getString(R.string.state_disconnected)
                            ViewAnimations.scaleIn(it, false, 0, null, 7)
                        }
                    }, 500L)
                    if (binding?.waitAnimation?.tag == "CONNECTING") {
                        binding?.waitAnimation?.fadeOut()
                    } else {
                        binding?.waitAnimation?.hide()
                    }
                    binding?.waitAnimation?.tag = "DISCONNECTED"
                    // The clip depends on the previous phase: from CONNECTING
                    // connecting_disconnect plays once and from CONNECTED connected_disconnected
                    // plays once, each followed by the loop from the animator listener; any other
                    // tag loops disconnected_loop directly.
                    when (binding?.connectAnimation?.tag) {
                        "CONNECTING" -> {
                            binding?.connectAnimation?.repeatCount = 0
                            playLottie(R.raw.connecting_disconnect)
                        }

                        "CONNECTED" -> {
                            binding?.connectAnimation?.repeatCount = 0
                            playLottie(R.raw.connected_disconnected)
                        }

                        else -> {
                            binding?.connectAnimation?.repeatCount = -1
                            playLottie(R.raw.disconnected_loop)
                        }
                    }
                    binding?.connectAnimation?.tag = "DISCONNECTED"
                    binding?.mainContainer?.fadeOut()
                    binding?.locationCard?.hide()
                    // The offer card and text are visible only while the view model holds a
                    // special offer.
                    binding?.offerCard?.toggleVisibility(viewModel.specialOffer != null)
                    binding?.offerText?.toggleVisibility(viewModel.specialOffer != null)
                    binding?.connectAnimation?.repeatMode
                    // A rating is requested only for details present, not cancelled, disconnected
                    // by the user and not part of a server switch.
                    if (connectionDetails != null && !connectionDetails.isCancelled() &&
                        connectionDetails.isDisconnectedManually() &&
                        !viewModel.isSwitchingServer(connectionDetails)
                    ) {
                        viewModel.handleViewEvent(HomeCommand.GetSessionRatingCommand(false, connectionDetails.sessionId))
                    }
                }
            }
        }
    }

    fun notifySessionState(sessionState: SpeedTestController.TestPhase, connectionDetails: ConnectionDetails?) {
        // The cast requires a DashboardActivity host; the speed-test event carries that activity,
        // the phase and the details, which may be null.
        val dashboardActivity = requireActivity() as DashboardActivity
        dashboardActivity.dashboardViewModel.setStateEvent(
            DashboardStateEvent.RunSpeedTest(dashboardActivity, sessionState, connectionDetails)
        )
    }

    fun showSupportDialog() {
        // "Talk now" goes to DialogButtonListener, while "close" just dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.we_are_sorry)
            .setMessage(getString(R.string.support_agent_will_reach))
            .setPositiveButton(getString(R.string.talk_now), DialogButtonListener(this))
            .setNegativeButton(getString(R.string.close), NoOpClickListener.INSTANCE)
            .create()
            .show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The receivers are registered in onAttach and unregistered in onDetach, so they survive
        // view recreation; this is why connectionDetailsReceiver reaches the sheet only through
        // the nullable behavior.
        activity?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(
                    connectionDetailsReceiver,
                    IntentFilter("action_connection_details_updated")
                )
            LocalBroadcastManager.getInstance(it).registerReceiver(
                timerReceiver,
                IntentFilter("action_connection_timer")
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        activity?.let {
            val broadcastManager = LocalBroadcastManager.getInstance(it)
            broadcastManager.unregisterReceiver(connectionDetailsReceiver)
            broadcastManager.unregisterReceiver(timerReceiver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once for each fragment instance, before any view exists; the result reaches the
        // observers registered later in onViewCreated.
        viewModel.handleViewEvent(HomeCommand.ReloadCommand.INSTANCE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            // Pairs with bindIKEVStateService and addVPNStateListener in onViewCreated, so each
            // new view binds and listens afresh.
            viewModel.connectionManager.unBindIKEVStateService(it)
        }
        AtomManager.removeVPNStateListener(vpnStateListener)
        // The next view shows nothing yet, so its first render draws the state anew.
        shownState = ""
        lastDisconnectTime = 0
    }

    override fun onResume() {
        super.onResume()
        val context = context
        if (context != null &&
            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION
        ) {
            // Gives the connect animation focus on a television for remote-control navigation.
            binding?.connectAnimation?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setViewModel(viewModel)

        // Read from the launching intent and false when absent; it is passed on to
        // InitiateCommand.
        val fromExternal = activity?.intent?.extras?.getBoolean("isComingFromVpnPermission") ?: false
        cvParent = view.findViewById(R.id.cv_parent)
        progressBar = view.findViewById(R.id.progressBar)
        viewModel.handleViewEvent(HomeCommand.InitiateCommand(fromExternal))

        context?.let {
            val uiModeManager = it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                // A television gets HomeTaskRunnable with 0 one second after the view is created.
                Handler().postDelayed(HomeTaskRunnable(this, 0), 1000L)
            }
        }

        binding?.connectAnimation?.setOnClickListener(ScreenActionClickListener(this))
        binding?.serverCard?.setOnClickListener(ViewClickListener(this))
        // Every observer is bound to viewLifecycleOwner, so it is removed with the view and
        // attached again to the next one.
        viewModel.uiEventsLive.observe(viewLifecycleOwner, ScreenObserver(this))

        context?.let {
            val uiModeManager = it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
                // The events stream is observed only off television.
                viewModel.events.observe(viewLifecycleOwner, FragmentStateObserver(this))
            }
        }

        viewModel.recommendedLocation.observe(viewLifecycleOwner, RecommendedLocationObserver(this))
        viewModel.connectedLocation.observe(viewLifecycleOwner, ConnectedLocationObserver(this))
        viewModel.currentLocation.observe(viewLifecycleOwner, LocationObserver(this))
        viewModel.notificationEvents.observe(viewLifecycleOwner, NotificationObserver(this))
        viewModel.pendingEvents.observe(viewLifecycleOwner, PendingEventObserver(this))
        viewModel.bannerState.observe(viewLifecycleOwner, BannerObserver(this))
        viewModel.sessionRating.observe(viewLifecycleOwner, HomeStateObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, ScreenChangeObserver(this))
        viewModel.navigationEventsLive.observe(viewLifecycleOwner, StateChangeObserver(this))
        viewModel.popupState.observe(viewLifecycleOwner, PopupObserver(this))
        binding?.statusIcon?.setOnClickListener(ClickHandler(this))
        binding?.connectAnimation?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // After any clip ends, the next one loops forever and is chosen by the view
                // model's state rather than shownState; an unknown state falls back to
                // disconnected_loop.
                binding?.connectAnimation?.repeatCount = LottieDrawable.INFINITE
                when (viewModel.getConnectionState()) {
                    "CONNECTED" -> playLottie(R.raw.connected_loop)
                    "CONNECTING" -> playLottie(R.raw.connecting_loop)
                    "DISCONNECTED" -> playLottie(R.raw.disconnected_loop)
                    else -> {
                        playLottie(R.raw.disconnected_loop)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })

        viewModel.timerState.observe(viewLifecycleOwner, TimerObserver(this))
        binding?.timer?.onChronometerTickListener = ChronometerTickListener.INSTANCE

        // The first draw comes from the view model's stored state, and it draws in full because
        // shownState is empty for a new view; any other state draws nothing until a callback
        // arrives.
        when (viewModel.getConnectionState()) {
            "CONNECTED" -> {
                showConnected(viewModel.getConnectionDetails2())
            }

            "CONNECTING" -> {
                showConnecting()
            }

            "DISCONNECTED" -> {
                showDisconnected(null)
            }
        }
        // Publishes this view model through the shared sessionHolder property.
        sessionHolder = viewModel
        activity?.let {
            applyDensityLayout()
            viewModel.connectionManager.bindIKEVStateService(it)
        }
        // The listener is added last, after the first draw from stored state, so later SDK
        // callbacks redraw only on a change.
        AtomManager.addVPNStateListener(vpnStateListener)
    }

    companion object {
        const val TAG_ID = 0
        const val DEFAULT_FLAG = 0
        const val CLASS_INIT = 0
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restoring view state could leave the detail sheet open, so it is collapsed again once a
        // behavior exists.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

}
