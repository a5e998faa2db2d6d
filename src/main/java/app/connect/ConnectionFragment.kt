package app.connect

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import accountdetails.VpnAccountItemClickListener
import adapters.VpnAccountAdapter
import api.response.UserResponse
import app.auth.token.LoginEvent
import app.ui.base.BaseActivity
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginViewModel
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity
import com.gartedex.ui.qr.QRCodeActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base of the screens that connect the VPN (home, locations, cities, search): it owns the view
 * binding, shows the connect flow's outcomes (errors, the already-connected question, the VPN
 * permission) and opens member-area and store pages.
 */
abstract class ConnectionFragment<T : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T
) : Fragment() {

    /** Valid between onCreateView and onDestroyView. */
    @JvmField
    var binding: T? = null

    val loginViewModel: LoginViewModel by activityViewModels()

    open val progressBar: ProgressBar?
        get() = null

    open val contentContainer: ViewGroup?
        get() = null

    private var connectionDialog: AlertDialog? = null

    /** The account checked in the VPN account list (VpnAccountItemClickListener). */
    @JvmField
    var selectedAccountIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = bindingInflater(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        connectionDialog?.dismiss()
        binding = null
    }

    /** Shows the progress bar and disables the content (except the view exclude) while loading. */
    fun setLoadingState(isLoading: Boolean, exclude: Int?) {
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        contentContainer?.let { setViewsEnabled(!isLoading, it, exclude) }
    }

    private fun setViewsEnabled(enable: Boolean, parent: ViewGroup, exclude: Int?) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.id != exclude) child.isEnabled = enable
            if (child is ViewGroup) setViewsEnabled(enable, child, exclude)
        }
    }

    /** Dismisses the dialog of the connect flow and sets the loading state. */
    fun closeDialog(isLoading: Boolean, exclude: Int?) {
        connectionDialog?.dismiss()
        setLoadingState(isLoading, exclude)
    }

    /** Opens the URL in the browser, or on a TV shows it as a QR code. */
    fun openUrl(url: String, bypassDefaults: Boolean) {
        val activity = activity ?: return
        val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            val bundle = Bundle()
            bundle.putString("data", url)
            bundle.putString("barCodeUrl", url)
            startActivity(Intent(activity, QRCodeActivity::class.java).putExtras(bundle))
        } else {
            (activity as BaseActivity).openUrl(activity, url, bypassDefaults)
        }
    }

    fun openActivity(activityClass: Class<*>) {
        startActivity(Intent(activity, activityClass))
    }

    /** The user accepted to leave the running connection for the location. */
    fun switchLocation(location: AtomBPC.Location?, selectedInterfaceName: ItemType, viewModel: ConnectionViewModel, selectedScreen: Screen) {
        location?.let { viewModel.connectToLocation(it, selectedInterfaceName, true, selectedScreen) }
    }

    /** Opens the member area page of the slug and returns its URL. */
    fun openMemberArea(viewModel: ConnectionViewModel, user: LoggedInUser, slug: String, via: String): String {
        val url = (requireActivity() as BaseActivity).buildMemberAreaUrl(slug, via)
        viewModel.analytics.trackRouteToMemberArea(slug, user.paymentGateway, via, "logged_in")
        return url
    }

    fun sendPaymentEvent(viewModel: ConnectionViewModel, via: String, paymentGateway: String, action: String, platform: String) {
        viewModel.analytics.trackRouteToMemberArea(action, paymentGateway, via, platform)
    }

    /** The user has several VPN accounts: the one chosen in the list gets its password fetched. */
    fun showAccountSwitchDialog(accounts: List<UserResponse.VpnAccount>, viewModel: ConnectionViewModel) {
        val user = viewModel.getLoggedInUser() ?: return
        val list = ArrayList(accounts)
        val selected = kotlin.jvm.internal.Ref.ObjectRef<UserResponse.VpnAccount>()
        val dialog = kotlin.jvm.internal.Ref.ObjectRef<AlertDialog>()
        val layout = layoutInflater.inflate(R.layout.dialog_list, null)
        val adapter = VpnAccountAdapter(requireActivity(), list)
        selectedAccountIndex = list.indexOfFirst { it.checked }
        layout.findViewById<ListView>(R.id.lisView).also {
            it.adapter = adapter
            it.onItemClickListener = VpnAccountItemClickListener(selected, list, this, dialog, selectedAccountIndex, adapter)
        }
        dialog.element = MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.title_switch_account).setView(layout)
            .setPositiveButton(R.string.ok) { _, _ ->
                selected.element?.let { loginViewModel.handleEvent(LoginEvent.FetchPasswordFlow(it.username, user, true, false, null, 24)) }
            }.create().also { it.show() }
        dialog.element.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
    }

    /** Offers the plans to a user whose account ran out, or a renewal through the member area. */
    fun showUpgrade(email: String?, viewModel: ConnectionViewModel, via: String) {
        val user = viewModel.getLoggedInUser() ?: return
        connectionDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_oops)
            .setMessage(R.string.error_session_expired)
            .setPositiveButton(R.string.renew_now, RenewClickListener(viewModel, email ?: user.email ?: "", via, this, user))
            .setNegativeButton(R.string.later, LaterClickListener(this, viewModel, via, user))
            .create().also { it.show() }
    }

    /** Shows an outcome of ConnectionViewModel.requestConnect. */
    fun varsValue(action: AuthAction, viewModel: ConnectionViewModel, isHome: Boolean) {
        val context = context ?: return
        when (action) {
            // The VPN service is not prepared: the permission screen asks for it.
            is AuthAction.Cancelled -> startActivity(Intent(context, VpnPermissionActivity::class.java))
            is AuthAction.ConnectionFailure.ConnectionError -> {
                if (action.via == "login") {
                    showUpgrade(null, viewModel, "connect")
                } else {
                    connectionDialog = MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.title_oops)
                        .setMessage(action.id)
                        .setPositiveButton(R.string.ok, ResetClickListener.instance)
                        .setNeutralButton(R.string.talk_now, ContactSupportClickListener(viewModel, "connect", this))
                        .create().also { it.show() }
                }
            }
            is AuthAction.ConnectionFailure.LogoutOnFailure ->
                DismissClickListener(viewModel, "connect", action.reason, this).onClick(null, 0)
            is AuthAction.MigrationAction.ItemSelection -> {
                // Already connected: the user may switch to the location (and not be asked again).
                if (viewModel.userSettings.isCocPreference()) return switchLocation(action.location, action.itemType, viewModel, action.selectedScreen)
                val remember = MaterialCheckBox(context).apply { setText(R.string.dont_show_again) }
                connectionDialog = MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.title_already_connected)
                    .setMessage(R.string.desc_already_connected)
                    .setView(remember)
                    .setPositiveButton(R.string.yes, ConnectClickListener(viewModel, action.location, action.itemType, remember, action.selectedScreen, this))
                    .setNegativeButton(R.string.no, SimpleClickListener.zeroInstance)
                    .create().also { it.show() }
            }
            else -> {}
        }
    }

    /** Handles a state of the login the connect flow asked for. */
    /** The connect flow's account states: a user whose VPN password is missing has it fetched again. */
    fun handleAuthState(state: AuthState, viewModel: ConnectionViewModel) {
        if (state is AuthState.PasswordRequired) {
            setLoadingState(false, null)
            val username = state.loggedInUser.vpnCredentials?.username ?: ""
            loginViewModel.handleEvent(LoginEvent.FetchPasswordFlow(username, state.loggedInUser, false, false, null, 24))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
