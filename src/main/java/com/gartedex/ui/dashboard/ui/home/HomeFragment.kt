package com.gartedex.ui.dashboard.ui.home

import adapters.ConnectionInfoAdapter
import analytics.AnalyticsEvent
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
import animation.fadeIn
import animation.fadeOut
import animation.slideIn
import banner.BannerObserver
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.ConnectionDetails
import com.lorrovia.sdk.android.VPNProperties
import com.lorrovia.sdk.android.VPNStateListener
import com.lorrovia.sdk.android.f_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.databinding.FragmentHomeBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.qr.QRCodeActivity
import common.ConnectingDetailsTask
import common.LoadingObserver
import common.VpnStateObserver
import app.util.ConnectionUtils
import dashboard.BottomSheetToggleListener
import dashboard.ConfirmProtocolListener
import dashboard.SessionTasks
import dashboard.TalkNowListener
import events.PendingEventObserver
import extensions.enable
import extensions.gone
import extensions.visibleIf
import listeners.StatusIconClickListener
import location.ConnectedLocationObserver
import api.response.SettingItem
import observers.EventsObserver
import observers.RecommendedLocationObserver
import session.Session
import shared.sessionHolder
import state.ShowDisconnectedTask
import state.isNewState
import tasks.ConnectionInfoTask
import timer.TimerObserver
import utils.buildQrCodeUrl
import utils.openUrl
import utils.runOnUi

class HomeFragment : InjectableBindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    val viewModel: HomeViewModel by activityViewModels()
    lateinit var cvParent: ConstraintLayout
    var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    lateinit var progressBar: ProgressBar
    lateinit var connectionInfoList: ArrayList<SettingItem>
    var connectionInfoAdapter: ConnectionInfoAdapter? = null
    override val loadingIndicator: ProgressBar get() = progressBar
    override val contentContainer: ViewGroup
        get() = cvParent
    var dialog: AlertDialog? = null
    var connectingStartTime: Long = 0
    var lastDisconnectTime: Long = 0

    /**
     * Atom SDK state callbacks; every view change below goes through runOnUi, because the
     * callbacks do not assume the main thread.
     */
    private val vpnStateListener = object : VPNStateListener {

        override fun onStateChange(state: String?) {
            // The tip card fades out for every other state string, including null.
            if (state != "Disconnected" && state != "No network available") {
                runOnUi {
                    if (activity != null) {
                        val card = binding?.layoutTip?.card as MaterialCardView?
                        card?.fadeOut()
                    }
                }
            }
            // Other state strings change nothing here. Connected and disconnected are handled by
            // their own callbacks.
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
            notifySessionState(Session.State.Connected, connectionDetails)
            showConnected(connectionDetails)
        }

        override fun onPacketsTransmitted(
            `in`: String?,
            out: String?,
            bytesIn: String?,
            bytesOut: String?
        ) {
            // The download text takes the out value and the upload text takes the in value. A null
            // becomes an empty string.
            viewModel.connectionInfo.downloadValue = out ?: ""
            viewModel.connectionInfo.uploadValue = `in` ?: ""
            runOnUi {
                binding?.layoutConnectionDetails?.downloadText?.text = viewModel.connectionInfo.downloadValue
                binding?.layoutConnectionDetails?.uploadText?.text = viewModel.connectionInfo.uploadValue
            }
        }

        override fun onUnableToAccessInternet(
            exception: AtomException?,
            connectionDetails: ConnectionDetails?
        ) {
            exception?.printStackTrace()
        }

        override fun onRedialing(exception: AtomException?, connectionDetails: ConnectionDetails?) {
            showConnecting()
            exception?.printStackTrace()
        }

        override fun onDisconnected(wasManualDisconnected: Boolean) {

        }

        override fun onDisconnected(connectionDetails: ConnectionDetails?) {
            connectionDetails?.isDisconnectedManually()
            notifySessionState(Session.State.Disconnected, null)
            ConnectionUtils.getConnectionLocationName(connectionDetails)
            showDisconnected(connectionDetails)
        }

        override fun onDialError(
            exception: AtomException?,
            connectionDetails: ConnectionDetails?
        ) {
            // A null exception is reported as error code -1.
            val errorCode = exception?.c ?: -1
            viewModel.handleAtomError(errorCode)
            showDisconnected(connectionDetails)
            exception?.printStackTrace()
        }
    }

    private val connectionDetailsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The sheet is collapsed only while connected, so a details broadcast never snaps it
            // shut in other states.
            if (viewModel.getConnectionState() == "CONNECTED") {
                bottomSheetBehavior?.state =
                    BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
    private val timerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.startTimer()
        }
    }

    fun openLink(url: String) {
        viewModel.analytics.tracker.track(AnalyticsEvent.OpenLink)
        activity?.let { context ->
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // A TV has no browser to hand off to, so it opens a QR screen instead. "data" carries
            // the raw URL and "barCodeUrl" the URL built for the code.
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val bundle = bundleOf("data" to url)
                bundle.putString("barCodeUrl", context.buildQrCodeUrl(url, false))
                val intent = Intent(context, QRCodeActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            } else {
                requireActivity().openUrl(url, false)
            }
        }
    }

    fun rotateArrow(view: View?): Boolean {
        // Only an exact 0 rotation turns to 180 and returns true. Any other angle, including one
        // caught mid-animation, turns back to 0. A null view returns false.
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
            val parts = text.split(" ")
            // For "12.5 MB/s" this counts 0 to 12.5 over two seconds with suffix "MB/s". An empty
            // first token counts to 0. A non-numeric token throws, and the catch leaves the text
            // unchanged.
            val animator = ValueAnimator.ofFloat(0.0f, if (parts[0] == "") 0.0f else parts[0].toFloat())
            // Only the second token is kept, so "1 2 3" gets suffix "2".
            val suffix = if (parts.size > 1) parts[1] else ""
            animator.duration = 2000L
            animator.addUpdateListener(CounterUpdateListener(view, suffix))
            animator.start()
        } catch (e: Exception) {
        }
    }

    fun showDashboard() {
        viewModel.setScreenName("Dashboard")
        viewModel.handleViewEvent(UiEvent.ShowDashboard())
    }

    fun applyDensityLayout() {
        val context: Context = requireActivity()
        // Density must be strictly above 2.0. A density of exactly 2.0 keeps the default layout.
        if (context.resources.displayMetrics.density > 2.0) {
            viewModel.handleViewEvent(UiEvent.HighDensity)
        }
    }

    fun getFlagResource(countryCode: String): Int? {
        return try {
            // getIdentifier returns 0 for an unknown code rather than throwing, so the US flag is
            // used only when the lookup throws. The result is null once the fragment has no
            // context.
            context?.resources?.getIdentifier("ic_rounded_$countryCode", "drawable", context?.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_rounded_us
        }
    }

    fun playLottie(rawRes: Int) {
        // The composition loads asynchronously. The loaded listener plays it, and a failure goes
        // to the failure listener.
        val task = LottieCompositionFactory.fromRawRes(activity, rawRes)
        task.addListener(CompositionLoadedListener(this))
        task.addFailureListener(CompositionFailureListener)
    }

    fun showConnected(connectionDetails: ConnectionDetails?) {
        // Repeated connected callbacks are ignored until the state changes.
        if (isNewState("CONNECTED")) {
            runOnUi {
                activity?.let { fragmentActivity ->
                    dialog?.dismiss()
                    viewModel.handleViewEvent(UiEvent.Connected)
                    Handler().postDelayed(f_2(this, fragmentActivity), 500L)
                    binding?.mainContainer?.fadeOut()
                    binding?.textAnimationView?.fadeOut()
                    binding?.textAnimationView?.animationView?.c()
                    binding?.layoutMessage?.messageContainer?.gone()
                    binding?.locationLayout?.gone()
                    binding?.offerText?.gone()
                    binding?.offerCard?.gone()
                    connectionDetails?.let {
                        viewModel.handleViewEvent(UiEvent.SessionChanged(true, it.sessionId))
                    }
                    // The tags record the last animation state. Waves fade only if they were
                    // showing for connecting. Otherwise they hide at once.
                    if (binding?.wavesAnimation?.tag == "CONNECTING") {
                        binding?.wavesAnimation?.fadeOut()
                    } else {
                        binding?.wavesAnimation?.gone()
                    }
                    binding?.wavesAnimation?.tag = "CONNECTED"
                    // Coming from connecting, connected_in plays once. The end listener set in
                    // onViewCreated then switches to the looping animation. Any other start loops
                    // connected_loop directly (-1 repeats forever).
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
                        timer.base = if (connectionManager.connectedTime != null) {
                            // Wall-clock time at which the device booted, to map onto elapsedRealtime
                            val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                            // This maps the wall-clock connect time onto the chronometer's
                            // elapsedRealtime base. Example: wall time 1,000,000 and elapsed
                            // 400,000 give a boot time of 600,000. A connect at 940,000 gives base
                            // 340,000, so the timer shows 60,000 ms, which is 1:00.
                            connectionManager.connectedTime!!.time - bootTime
                        } else {
                            // With no recorded connect time, the timer starts from zero.
                            SystemClock.elapsedRealtime()
                        }
                    }
                    binding?.timer?.start()
                    binding?.layoutConnectionDetails?.detailsView?.slideIn(activity, false, R.id.detailContainer)
                    binding?.actionsLayout?.enable(true)
                    activity?.let { currentActivity ->
                        if (viewModel.userSettings.protocol != "Proxy") {
                            viewModel.handleViewEvent(UiEvent.RefreshConnectionInfo)
                        }
                        // The list and adapter are rebuilt on each connect, so items from an
                        // earlier session are not kept.
                        connectionInfoList = ArrayList()
                        val layoutManager = LinearLayoutManager(currentActivity, RecyclerView.VERTICAL, false)
                        connectionInfoAdapter =
                            ConnectionInfoAdapter(currentActivity, connectionInfoList, ConnectionInfoClickListener(this))
                        binding?.layoutConnectionDetails?.rvConnectionInfo?.layoutManager = layoutManager
                        binding?.layoutConnectionDetails?.rvConnectionInfo?.adapter = connectionInfoAdapter
                        Handler().postDelayed(ConnectionInfoTask(this), 100L)
                        val uiModeManager =
                            currentActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                            // A TV shows the list at once, filled from the view model. Elsewhere
                            // the list starts transparent inside a collapsed sheet, and
                            // BottomSheetStateCallback reacts to the sheet's later state changes.
                            if (connectionInfoList.isEmpty()) {
                                connectionInfoList.addAll(viewModel.getConnectionInfoItems())
                                connectionInfoAdapter?.notifyDataSetChanged()
                            }
                            binding?.layoutConnectionDetails?.rvConnectionInfo?.alpha = 1.0f
                        } else {
                            binding?.layoutConnectionDetails?.bottomSheet?.let { bottomSheet ->
                                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                                binding?.layoutConnectionDetails?.headerLayout?.setOnClickListener(
                                    BottomSheetToggleListener(this)
                                )
                                binding?.layoutConnectionDetails?.rvConnectionInfo?.alpha = 0.0f
                                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                                bottomSheetBehavior?.addBottomSheetCallback(BottomSheetStateCallback(this))
                            }
                        }
                    }
                    activity?.let { currentActivity ->
                        val uiModeManager =
                            currentActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        // The protocol dialog needs all three conditions: a TV, the dialog not
                        // shown before, and the Proxy protocol.
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                            !viewModel.userSettings.isProtocolChoiceShown() &&
                            viewModel.userSettings.protocol == "Proxy"
                        ) {
                            viewModel.analytics.tracker.track(AnalyticsEvent.ProtocolChoiceShown)
                            val firstPart = SpannableStringBuilder(getString(R.string.desc_protocol_choice_1))
                            val secondPart = SpannableStringBuilder(getString(R.string.desc_protocol_choice_2))
                            MaterialAlertDialogBuilder(activity as Context)
                                .setTitle(getString(R.string.title_protocol_choice))
                                .setMessage(firstPart.append("\n\n").append(secondPart))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.change_protocol), ChangeProtocolListener(this))
                                .setNegativeButton(getString(R.string.confirm), ConfirmProtocolListener(this))
                                .create()
                                .show()
                        }
                        // The flag is set on every connect with an activity, even when no dialog
                        // appeared. A later TV Proxy connection after any earlier connect will
                        // therefore not show it.
                        viewModel.userSettings.setProtocolChoiceShown(true)
                    }
                }
            }
        }
    }

    fun showConnecting() {
        if (isNewState("CONNECTING")) {
            runOnUi {
                if (activity != null) {
                    binding?.layoutConnectionDetails?.detailsView?.gone()
                    binding?.actionsLayout?.enable(false)
                    viewModel.handleViewEvent(UiEvent.Connecting)
                    // The tags stop a repeated connecting call from restarting animations that are
                    // already running.
                    if (binding?.wavesAnimation?.tag != "CONNECTING") {
                        binding?.wavesAnimation?.tag = "CONNECTING"
                        val task = LottieCompositionFactory.fromRawRes(activity, R.raw.waves)
                        task.addListener(WavesLoadedListener(this))
                        task.addFailureListener(WavesFailureListener)
                        binding?.wavesAnimation?.fadeIn()
                    }
                    if (binding?.connectAnimation?.tag != "CONNECTING") {
                        binding?.connectAnimation?.tag = "CONNECTING"
                        binding?.connectAnimation?.repeatCount = 0
                        playLottie(R.raw.connecting_inn)
                    }
                    // ConnectingTask runs after 100 ms and ConnectingDetailsTask after 500 ms,
                    // both on the main looper.
                    Handler().postDelayed(ConnectingTask(this), 100L)
                    Handler().postDelayed(ConnectingDetailsTask(this), 500L)
                    binding?.locationLayout?.gone()
                    binding?.mainContainer?.fadeIn()
                    binding?.layoutMessage?.messageContainer?.gone()
                }
            }
        }
    }

    fun showDisconnected(connectionDetails: ConnectionDetails?) {
        // Ignores repeated disconnect callbacks within one second
        if (isNewState("DISCONNECTED") && SystemClock.elapsedRealtime() - lastDisconnectTime > 1000L) {
            runOnUi {
                // The one-second window is measured from when this block runs on the UI thread,
                // not from when the check passed.
                lastDisconnectTime = SystemClock.elapsedRealtime()
                viewModel.handleViewEvent(UiEvent.Disconnected(connectionDetails))
                activity?.let { fragmentActivity ->
                    if (!viewModel.isSwitchingServer(connectionDetails)) {
                        viewModel.setConnectionDetails(null)
                        viewModel.handleViewEvent(UiEvent.Init)
                    }
                    binding?.layoutConnectionDetails?.detailsView?.gone()
                    binding?.layoutMessage?.messageContainer?.gone()
                    binding?.actionsLayout?.enable(false)
                    // The status text fades only when it still reads as connected.
                    if (binding?.statusText?.text?.toString() == getString(R.string.state_vpn_connected)) {
                        binding?.statusText?.fadeOut()
                    }
                    Handler().postDelayed(ShowDisconnectedTask(this, fragmentActivity), 500L)
                    if (binding?.wavesAnimation?.tag == "CONNECTING") {
                        binding?.wavesAnimation?.fadeOut()
                    } else {
                        binding?.wavesAnimation?.gone()
                    }
                    binding?.wavesAnimation?.tag = "DISCONNECTED"
                    // The previous tag picks the transition clip, which plays once. The end
                    // listener then starts the disconnected loop. With no known previous state,
                    // the loop plays directly.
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
                    binding?.locationLayout?.gone()
                    binding?.offerCard?.visibleIf(viewModel.specialOffer != null)
                    binding?.offerText?.visibleIf(viewModel.specialOffer != null)
                    binding?.connectAnimation?.repeatMode
                    // The session is marked ended only for a manual, non-cancelled disconnect that
                    // is not part of a server switch.
                    if (connectionDetails != null && !connectionDetails.isCancelled() &&
                        connectionDetails.isDisconnectedManually() &&
                        !viewModel.isSwitchingServer(connectionDetails)
                    ) {
                        viewModel.handleViewEvent(UiEvent.SessionChanged(false, connectionDetails.sessionId))
                    }
                }
            }
        }
    }

    fun notifySessionState(sessionState: Session.State, connectionDetails: ConnectionDetails?) {
        // This throws if the fragment is detached or hosted by anything other than
        // DashboardActivity.
        val dashboardActivity = requireActivity() as DashboardActivity
        dashboardActivity.sessionExecutor.execute(
            SessionTasks.UpdateState(dashboardActivity, sessionState, connectionDetails)
        )
    }

    fun showSupportDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.we_are_sorry)
            .setMessage(getString(R.string.support_agent_will_reach))
            .setPositiveButton(getString(R.string.talk_now), TalkNowListener(this))
            .setNegativeButton(getString(R.string.close), DismissListener)
            .create()
            .show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.handleViewEvent(UiEvent.Init)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            viewModel.connectionManager.unBindIKEVStateService(it)
            val broadcastManager = LocalBroadcastManager.getInstance(it)
            broadcastManager.unregisterReceiver(connectionDetailsReceiver)
            broadcastManager.unregisterReceiver(timerReceiver)
        }
        // The listener is removed together with the view, because its callbacks write to the
        // binding.
        AtomManager.removeVPNStateListener(vpnStateListener)
    }

    override fun onResume() {
        super.onResume()
        val context = context
        if (context != null &&
            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION
        ) {
            binding?.connectAnimation?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = viewModel

        // A missing extra or intent counts as false.
        val fromExternal = activity?.intent?.extras?.getBoolean("isComingFromVpnPermission") ?: false
        cvParent = view.findViewById(R.id.cv_parent)
        progressBar = view.findViewById(R.id.progressBar)
        viewModel.handleViewEvent(UiEvent.Launch(fromExternal))

        context?.let {
            val uiModeManager = it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                // On a TV, focus is set after one second, once the layout has settled. onResume
                // also focuses the connect button on a TV.
                Handler().postDelayed(DelayedFocusTask(this, 0), 1000L)
            }
        }

        binding?.connectAnimation?.setOnClickListener(ConnectButtonClickListener(this))
        binding?.mainContainer?.setOnClickListener(LocationCardClickListener(this))
        viewModel.dispatcher.observe(viewLifecycleOwner, DispatcherObserver(this))

        context?.let {
            val uiModeManager = it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // The events stream is not observed on a TV.
            if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
                viewModel.events.observe(viewLifecycleOwner, EventsObserver(this))
            }
        }

        viewModel.recommendedLocation.observe(viewLifecycleOwner, RecommendedLocationObserver(this))
        viewModel.connectedLocation.observe(viewLifecycleOwner, ConnectedLocationObserver(this))
        viewModel.currentLocation.observe(viewLifecycleOwner, CurrentLocationObserver(this))
        dashboardViewModel.notificationEvents.observe(viewLifecycleOwner, NotificationObserver(this))
        viewModel.pendingEvents.observe(viewLifecycleOwner, PendingEventObserver(this))
        viewModel.bannerState.observe(viewLifecycleOwner, BannerObserver(this))
        viewModel.promoBanners.observe(viewLifecycleOwner, PromoBannerObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.vpnState.observe(viewLifecycleOwner, VpnStateObserver(this))
        viewModel.popupState.observe(viewLifecycleOwner, PopupObserver(this))
        binding?.statusIcon?.setOnClickListener(StatusIconClickListener(this))
        binding?.timerCard?.setOnClickListener(TimerCardClickListener(this))
        binding?.connectAnimation?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // After any clip ends, the view switches to an endless loop that matches the current
            // state. An unknown state uses the disconnected loop.
            override fun onAnimationEnd(animation: Animator) {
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
        binding?.timer?.onChronometerTickListener = ChronometerTickListener

        // The first render follows the state as it stands now. Any other state string renders
        // nothing until a callback arrives.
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
        sessionHolder = viewModel
        activity?.let {
            applyDensityLayout()
            viewModel.connectionManager.bindIKEVStateService(it)
        }
        // The listener is added after the first render, so later callbacks go through the
        // isNewState checks against the state just drawn.
        AtomManager.addVPNStateListener(vpnStateListener)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A restored sheet always starts collapsed, whatever state was saved.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

}
