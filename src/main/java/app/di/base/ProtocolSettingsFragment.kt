package app.di.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import app.analytics.AnalyticsEvent
import app.connect.ActionClickListener
import app.ui.dialogs.DismissClickListener
import app.ui.handlers.DialogClickListener
import auth.dialogs.LiveChatClickListener
import auth.dialogs.ProtocolClickListener
import auth.dialogs.WarningConfirmListener
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolViewModel
import com.gartedex.util.BadgePreference
import com.gartedex.util.showAlertDialog
import extensions.getColorFromAttr
import java.util.Objects
import k9.b_2

class ProtocolSettingsFragment : HiltPreferenceFragment() {

    val viewModel: ProtocolViewModel by viewModels()

    /**
     * Checkbox preferences referred from preference xml file
     */
    var tcpPreference: CheckBoxPreference? = null
    var udpPreference: CheckBoxPreference? = null
    var proxyPreference: CheckBoxPreference? = null
    var ikevPreference: CheckBoxPreference? = null
    var wireGuardPreference: CheckBoxPreference? = null
    var fallBackPreference: CheckBoxPreference? = null

    /**
     * Protocol selection category
     */
    var protocolCategory: PreferenceCategory? = null

    var automaticProtocolPreference: SwitchPreference? = null
    var automaticPortPreference: SwitchPreference? = null
    var multiportRangePreference: BadgePreference? = null
    var multiportCategory: PreferenceCategory? = null

    override fun onPreferenceTreeClick(preference: Preference): Boolean {

        // If the user isn't logged in, switch to automatic mode and open the login screen
        if (!viewModel.isUserLoggedIn()) {
            automaticProtocolPreference?.W(true)
            setCategoryTitleColor(
                true,
                protocolCategory,
                requireContext(),
            )
            applyAutomaticMode(true)
            startActivity(Intent(activity, AuthActivity::class.java))
            return true
        }

        val connectedToFallBack = viewModel.connectionManager.isConnectedToFallback()
        // While connected to fallback every click is consumed and only opens AuthActivity; no
        // preference change is applied.
        if (connectedToFallBack) {
            val intent = Intent(activity, AuthActivity::class.java)
            intent.putExtras(bundleOf(
                Pair("via", "via"),
                Pair("uuid", "uuid"),
            ))
            startActivity(intent)
            return true
        }

        // While connected, changing to another protocol asks the user to reconnect
        if (viewModel.vpnManager.getCurrentVpnStatus() == "CONNECTED" && isPreferenceMismatched(
                preference.key
            )
        ) {

            // No reconnect prompt for the preference of the current protocol
            if (getPreferenceKeyForProtocol(viewModel.getCurrentProtocol()) != preference.key) {
                showReconnectDialog(preference.key)
            }

            // The clicked selection is not applied here; a change only happens through the
            // dialog's listeners.
            return super.onPreferenceTreeClick(preference)
        }

        when (preference.key) {
            "key_protocol_tcp" -> {
                selectProtocol("TCP")
                viewModel.setProtocol(
                    "TCP"
                )
            }

            "key_protocol_udp" -> {
                selectProtocol("UDP")
                viewModel.setProtocol(
                    "UDP"
                )
            }

            "key_protocol_proxy" -> {
                if (viewModel.getCurrentProtocol() != "Proxy") {
                    showWarningDialog(
                        getString(R.string.title_heads_up),
                        "key_protocol_proxy",
                        R.string.proceed,
                        R.string.desc_proxy_consent
                    )
                }
            }

            "key_connect_to_fall_back" -> {
                fallBackPreference?.let {
                    if (!it.d0) {
                        showWarningDialog(
                            getString(R.string.warning),
                            "key_connect_to_fall_back",
                            R.string.proceed,
                            R.string.warning_connect_fall_back
                        )
                    } else {
                        // With Proxy as the current protocol fallback cannot stay on: both buttons
                        // disable it and re-read the saved value into the preference.
                        if ("Proxy" == viewModel.getCurrentProtocol()) {
                            showAlertDialog(
                                requireContext(),
                                getString(R.string.alert),
                                getString(R.string.connect_to_fallback_warning_msg),
                                positiveText = getString(R.string.switch_protocol),
                                onPositive = {
                                    viewModel.settings.setFallbackEnabled(false)
                                    fallBackPreference?.W(viewModel.isFallbackEnabled())
                                },
                                negativeText = getString(R.string.text_cancel),
                                onNegative = {
                                    viewModel.settings.setFallbackEnabled(false)
                                    fallBackPreference?.W(viewModel.isFallbackEnabled())
                                }
                            )
                        } else {
                            viewModel.updateFallback(
                                viewModel.getCurrentProtocol(),
                                true
                            )
                            viewModel.settings.setFallbackEnabled(it.d0)
                        }
                    }
                }
            }

            "key_multiport_range" -> {
                try {
                    var startPort = 0
                    var endPort = 0

                    // "1000 - 2000" splits on "-" and trims to 1000 and 2000. A value without "-"
                    // leaves both at 0, and a non-numeric part makes toInt throw, caught below.
                    viewModel.getMultiportRange()?.let {
                        val range = it.split("-")
                        if (range.size > 1) {
                            startPort = range[0].trim().toInt()
                            endPort = range[1].trim().toInt()
                        }
                    }

                    val alertDialog = b_2(activity as FragmentActivity)
                        .l(de.blinkt.openvpn.R.string.title_port_number)
                        .n(R.layout.comment_edit_text)
                        .a(false)
                        .f(getString(de.blinkt.openvpn.R.string.cancel), DismissClickListener.INSTANCE)
                        .j(getString(R.string.submit), null).create()
                    alertDialog.setOnShowListener(StringAppender(alertDialog, this@ProtocolSettingsFragment, startPort, endPort))
                    alertDialog.show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "key_automatic_protocol" -> {
                // A null switch counts as unchecked and leads to the warning dialog.
                val automaticIsChecked = automaticProtocolPreference?.d0 ?: false
                activity?.let {
                    // Automatic mode disables the manual protocol selection.
                    if (automaticIsChecked){
                        protocolCategory?.O(!automaticIsChecked)
                        setCategoryTitleColor(
                            automaticIsChecked,
                            protocolCategory,
                            it,
                        )
                        applyAutomaticMode(automaticIsChecked)
                    } else { // if user not switch to automatic protocol mode, it will show warning popup.
                        b_2(it)
                            .l(R.string.warning)
                            .c(getString(R.string.des_warning_switch_protocol))
                            .j(getString(R.string.ok), DialogClickListener(this@ProtocolSettingsFragment, it))
                            .f(getString(de.blinkt.openvpn.R.string.cancel), PreferenceClickListener(this@ProtocolSettingsFragment))
                            .a(false).create()
                            .show()
                    }
                }
            }

            "key_automatic_port_status" -> {
                // A null switch counts as off, so the range preference is passed true.
                val automaticPortIsChecked = automaticPortPreference?.d0 ?: false
                multiportRangePreference?.S(!automaticPortIsChecked)
                viewModel.setAutomaticPort(automaticPortIsChecked)
            }

            "key_protocol_wireguard" -> {
                if (viewModel.getCurrentProtocol() != "WireGuard") {
                    showWarningDialog(
                        getString(R.string.title_heads_up),
                        "key_protocol_wireguard",
                        R.string.proceed,
                        R.string.desc_wireguard_consent
                    )
                }
            }

            "key_protocol_ikev" -> {
                selectProtocol("IKEV")
                viewModel.setProtocol(
                    "IKEV"
                )
            }

            else -> {
                super.onPreferenceTreeClick(preference)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflate the preference XML only on first creation. onSaveInstanceState always stores
        // "flag_restore_state" = true, so a recreated fragment skips re-inflation.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("flag_restore_state", false))
            setPreferencesFromResource(R.xml.protocol_preferences, rootKey)
    }

    fun handleKeyChange(key: String) {
        when (key) {
            "key_connect_to_fall_back" -> {
                // Turning fallback off updates the view model first, then the saved setting.
                viewModel.updateFallback(viewModel.getCurrentProtocol(), false)
                viewModel.settings.setFallbackEnabled(false)
                return
            }

            "key_protocol_proxy" -> {
                selectProtocol("Proxy")
                viewModel.setProtocol(
                    "Proxy"
                )
                // The flag is saved before the preference reads it back, so the preference shows
                // the stored value.
                viewModel.settings.setFallbackEnabled(false)
                fallBackPreference?.W(viewModel.isFallbackEnabled())
                viewModel.updateFallback(
                    viewModel.getCurrentProtocol(),
                    false
                )
                return
            }

            "key_automatic_port_status" -> {
                val automaticPortIsChecked = automaticPortPreference?.d0 ?: false
                multiportRangePreference?.S(!automaticPortIsChecked)
                viewModel.setAutomaticPort(automaticPortIsChecked)
                return
            }

            "key_automatic_protocol" -> {
                val automaticIsChecked = automaticProtocolPreference?.d0 ?: false
                if (automaticIsChecked) {
                    protocolCategory?.O(!automaticIsChecked)
                    setCategoryTitleColor(
                        automaticIsChecked,
                        protocolCategory,
                        requireContext(),
                    )
                    applyAutomaticMode(automaticIsChecked)
                } else {
                    protocolCategory?.O(true)
                    setCategoryTitleColor(
                        false,
                        protocolCategory,
                        requireContext(),
                    )
                    applyAutomaticMode(false)
                }
                return
            }
        }

        // Other keys select and save the protocol they stand for
        selectProtocol(getProtocolForPreferenceKey(key))
        viewModel.setProtocol(getProtocolForPreferenceKey(key))
    }

    /**
     * Takes a protocol value such as "TCP", not a preference key. At most one of the five protocol
     * preferences gets W(true); an unknown value changes none of them, although the multiport
     * state is still refreshed first.
     */
    fun selectProtocol(preferenceKey: String) {
        refreshMultiportState(preferenceKey)
        when (preferenceKey) {
            "TCP" -> {
                tcpPreference?.W(true)
                udpPreference?.W(false)
                ikevPreference?.W(false)
                proxyPreference?.W(false)
                wireGuardPreference?.W(false)
            }

            "UDP" -> {
                tcpPreference?.W(false)
                udpPreference?.W(true)
                ikevPreference?.W(false)
                proxyPreference?.W(false)
                wireGuardPreference?.W(false)
            }

            "IKEV" -> {
                tcpPreference?.W(false)
                udpPreference?.W(false)
                proxyPreference?.W(false)
                ikevPreference?.W(true)
                wireGuardPreference?.W(false)
            }

            "Proxy" -> {
                proxyPreference?.W(true)
                tcpPreference?.W(false)
                udpPreference?.W(false)
                ikevPreference?.W(false)
                wireGuardPreference?.W(false)
            }

            "WireGuard" -> {
                tcpPreference?.W(false)
                udpPreference?.W(false)
                ikevPreference?.W(false)
                wireGuardPreference?.W(true)
                proxyPreference?.W(false)
            }
        }
    }

    /**
     * Null means the current protocol. Only UDP and TCP count as multiport.
     */
    fun refreshMultiportState(protocol: String?) {
        val selectedProtocol = protocol ?: viewModel.getCurrentProtocol()
        val isMultiport = selectedProtocol == "UDP" || selectedProtocol == "TCP"
        multiportCategory?.S(isMultiport)

        // protocol is passed on unresolved; savePort resolves a null protocol to the current one
        // again.
        val savedPort = viewModel.settings.getPort(protocol ?: viewModel.getCurrentProtocol())
        savePort(savedPort, protocol)

        val isAutomaticPort = viewModel.settings.isAutomaticPort(protocol ?: viewModel.getCurrentProtocol())
        automaticPortPreference?.W(isAutomaticPort)
        multiportRangePreference?.S(isAutomaticPort.not())
    }

    /**
     * Reverse of getProtocolForPreferenceKey; both must be kept in sync. "Automatic" and unknown
     * values give "".
     */
    fun getPreferenceKeyForProtocol(protocolValue: String): String {
        return when (protocolValue) {
            "TCP" -> {
                "key_protocol_tcp"
            }

            "UDP" -> {
                "key_protocol_udp"
            }

            "IKEV" -> {
                "key_protocol_ikev"
            }

            "Proxy" -> {
                "key_protocol_proxy"
            }

            "WireGuard" -> {
                "key_protocol_wireguard"
            }
            else -> {
                ""
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("flag_restore_state", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentProtocol = viewModel.getCurrentProtocol()

        tcpPreference = findPreference("key_protocol_tcp")
        proxyPreference = findPreference("key_protocol_proxy")
        udpPreference = findPreference("key_protocol_udp")
        ikevPreference = findPreference("key_protocol_ikev")
        wireGuardPreference = findPreference("key_protocol_wireguard")
        fallBackPreference = findPreference("key_connect_to_fall_back")
        protocolCategory = findPreference("key_select_protocol")
        automaticProtocolPreference = findPreference("key_automatic_protocol")
        multiportRangePreference = findPreference("key_multiport_range")
        automaticPortPreference = findPreference("key_automatic_port_status")
        multiportCategory = findPreference("key_multiport_category")

        // Automatic mode starts unchecked and is turned on below when the saved protocol needs it.
        automaticProtocolPreference?.W(false)
        // showing saved fall back state
        fallBackPreference?.W(viewModel.isFallbackEnabled())

        // Runs before the SDK check, so the multiport state reflects the saved protocol even on
        // the early-return path.
        refreshMultiportState(null)

        // Below Android O (API 26) WireGuard is always hidden and unchecked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            wireGuardPreference?.S(false)
            wireGuardPreference?.W(false)

            // Returns before the when below, so selectProtocol("WireGuard") never runs on these
            // versions. applyAutomaticMode also saves "Automatic" and turns fallback on.
            if (currentProtocol == "WireGuard") {
                // WireGuard is hidden below Android O, so switch to automatic mode.
                protocolCategory?.O(false)
                automaticProtocolPreference?.W(true)
                applyAutomaticMode(true)
                activity?.let {
                    setCategoryTitleColor(
                        true,
                        protocolCategory,
                        it
                    )
                }
                return
            }
        }

        when (currentProtocol) {
            "TCP" -> {
                selectProtocol("TCP")
            }

            "UDP" -> {
                selectProtocol("UDP")
            }

            "Proxy" -> {
                selectProtocol("Proxy")
                // Proxy does not keep fallback on, so the saved fallback flag is cleared each time
                // the view is created with Proxy saved.
                viewModel.settings.setFallbackEnabled(false)
                fallBackPreference?.W(viewModel.isFallbackEnabled())
            }

            "IKEV" -> {
                selectProtocol("IKEV")
            }

            "WireGuard" -> {
                selectProtocol("WireGuard")
            }

            "Automatic" -> {
                // when user choose "AUTOMATIC" protocol selection, UDP will be set as default
                selectProtocol("UDP")
                // in automatic mode the manual protocol selection is disabled.
                protocolCategory?.O(false)
                automaticProtocolPreference?.W(true)
                activity?.let {
                    setCategoryTitleColor(
                        true,
                        protocolCategory,
                        it
                    )
                }

            }
        }
    }

    /**
     * Reverse of getPreferenceKeyForProtocol; the automatic, port and fallback keys all give "".
     */
    fun getProtocolForPreferenceKey(preferenceKey: String): String {
        return when (preferenceKey) {
            "key_protocol_tcp" -> {
                "TCP"
            }

            "key_protocol_udp" -> {
                "UDP"
            }

            "key_protocol_proxy" -> {
                "Proxy"
            }

            "key_protocol_ikev" -> {
                "IKEV"
            }

            "key_protocol_wireguard" -> {
                "WireGuard"
            }

            else -> {
                ""
            }
        }
    }

    fun savePort(port: String?, protocol: String?) {
        val protocolValue = protocol ?: viewModel.getCurrentProtocol()
        // Without a saved port, use the first port of the protocol's multiport range
        val portValue = port ?: try {
            // Takes the first comma-separated entry, e.g. "8080,443" gives "8080". A null
            // protocols list, no matching protocol or a null multiportRange makes `!!` throw, and
            // the catch yields "0".
            viewModel.protocols?.firstOrNull { it.protocol == protocolValue }?.multiportRange!!.split(",")[0]
        } catch (e: Exception) {
            "0"
        }
        multiportRangePreference?.R(getString(R.string.txt_port_number, portValue))
        multiportRangePreference?.Q(getString(R.string.desc_customize_port))
        // "0" from the catch is not empty, so it is also saved and tracked. Because
        // refreshMultiportState calls savePort, a PortChanged event is tracked on every refresh,
        // even when the port is unchanged.
        if (portValue.isNotEmpty()) {
            viewModel.settings.savePort(protocolValue, portValue)
            viewModel.analytics.tracker.track(AnalyticsEvent.PortChanged(protocolValue, portValue))
        }
    }

    fun showReconnectDialog(preferenceKey: String) {
        val protocol = getProtocolForPreferenceKey(preferenceKey)
        val connectionInfo = viewModel.connectionInfo
        // The prompt is tracked before the dialog is shown; missing locations are sent as "".
        viewModel.analytics.trackReconnectPrompt(
            connectionInfo.getConnectionMode(),
            connectionInfo.getServerName(),
            connectionInfo.getSelectedLocation()?.name ?: "",
            connectionInfo.getConnectedLocation()?.name ?: "",
            connectionInfo.getServerIp(),
            connectionInfo.getConnectionTime(),
            protocol
        )
        b_2(requireContext())
            .l(R.string.title_reconnect)
            .c(getString(R.string.desc_reconnect))
            .j(getString(R.string.cta_reconnect), ProtocolClickListener(this@ProtocolSettingsFragment, preferenceKey))
            .f(getString(de.blinkt.openvpn.R.string.cancel), ActionClickListener(this@ProtocolSettingsFragment, preferenceKey))
            .h(PreferenceCancelListener(this@ProtocolSettingsFragment, preferenceKey)).create()
            .show()
    }

    fun clearPreferenceSelection(preferenceKey: String) {
        // Does nothing when the key matches the current protocol, and always returns here for
        // "key_multiport_range". For the switch keys, a null preference or null d0 leaves the
        // value unchanged through `?: return`.
        if (!isPreferenceMismatched(preferenceKey)) return
        when (preferenceKey) {
            "key_protocol_tcp" -> {
                tcpPreference?.W(false)
            }

            "key_protocol_udp" -> {
                udpPreference?.W(false)
            }

            "key_protocol_proxy" -> {
                proxyPreference?.W(false)
            }

            "key_protocol_ikev" -> {
                ikevPreference?.W(false)
            }

            "key_protocol_wireguard" -> {
                wireGuardPreference?.W(false)
            }

            "key_automatic_protocol" -> {
                automaticProtocolPreference?.W(
                    automaticProtocolPreference?.d0?.not() ?: return
                )
            }

            "key_automatic_port_status" -> {
                automaticPortPreference?.W(
                    automaticPortPreference?.d0?.not() ?: return
                )
            }

            "key_connect_to_fall_back" -> {
                fallBackPreference?.W(
                    fallBackPreference?.d0?.not() ?: return
                )
            }
        }
    }

    /**
     * Fallback counts as mismatched unless the current protocol is Proxy, and the multiport range
     * never does. Keys with no protocol mapping give "", so the automatic switches and unknown
     * keys always count as mismatched.
     */
    fun isPreferenceMismatched(preference: String): Boolean {
        when (preference) {
            "key_connect_to_fall_back" -> {
                return viewModel.getCurrentProtocol() != "Proxy"
            }
            "key_multiport_range" -> {
                return false
            }
        }
        return !Objects.equals(getProtocolForPreferenceKey(preference), viewModel.getCurrentProtocol())
    }

    fun showWarningDialog(title: String, keyValue: String, proceed: Int, desWarningText: Int) {
        b_2(requireContext())
            .m(title)
            .c(getString(desWarningText))
            .j(getString(proceed), WarningConfirmListener(this, keyValue))
            .f(getString(de.blinkt.openvpn.R.string.cancel), LiveChatClickListener(this, keyValue))
            .a(false)
            .create()
            .show()
    }

    fun applyAutomaticMode(isAutomatic: Boolean) {
        if (isAutomatic) {
            viewModel.setProtocol("Automatic")
            selectProtocol("UDP")
            // Order matters: selectProtocol("UDP") first refreshes the multiport state for "UDP",
            // then this call re-runs it for "Automatic", which is neither UDP nor TCP, so the
            // multiport category is passed false and the port is read and saved under "Automatic".
            refreshMultiportState("Automatic")
        } else {
            // TCP only when tcpPreference?.d0 is exactly true; a null preference or any other
            // state gives UDP.
            val fallbackProtocol =
                if (tcpPreference?.d0 == true) "TCP" else "UDP"
            viewModel.setProtocol(fallbackProtocol)
        }

        // A null fallBackPreference skips this block. Either mode leaves fallback turned on, and
        // updateFallback must follow setProtocol so it sees the protocol chosen above.
        if (fallBackPreference?.d0 == false) {
            viewModel.updateFallback(viewModel.getCurrentProtocol(), true)
            fallBackPreference?.W(true)
            viewModel.settings.setFallbackEnabled(true)
        }
    }

    /**
     * The title is rebuilt from R.string.select_protocol on each call, so an earlier color never
     * carries over. The span covers the whole text; true uses colorSeparator, false
     * colorSecondary.
     */
    fun setCategoryTitleColor(check: Boolean, category: PreferenceCategory?, context: Context) {
        val titleSpannable = SpannableString(context.getString(R.string.select_protocol))
        if (check) {
            titleSpannable.setSpan(
                ForegroundColorSpan(
                    context.getColorFromAttr(
                        R.attr.colorSeparator
                    )
                ), 0, titleSpannable.length, 0
            )
        } else {
            titleSpannable.setSpan(
                ForegroundColorSpan(
                    context.getColorFromAttr(
                        io.intercom.android.sdk.R.attr.colorSecondary
                    )
                ), 0, titleSpannable.length, 0
            )
        }
        category?.R(titleSpannable)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
