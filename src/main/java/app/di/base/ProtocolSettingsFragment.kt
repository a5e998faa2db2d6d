/*
 * Shows the VPN protocol settings screen, where the user picks TCP, UDP, IKEV, Proxy or WireGuard,
 * or turns on automatic protocol and automatic port, and sets fallback and multiport options.
 * onViewCreated looks up the preferences by key and shows the state saved in the view model. Each
 * click goes through onPreferenceTreeClick, which either opens AuthActivity, asks the user to
 * reconnect, opens a consent dialog whose confirm button calls handleKeyChange, or applies the
 * choice at once. selectProtocol keeps the protocol checkboxes in step and calls
 * refreshMultiportState, which shows or hides the port section and saves a port through savePort.
 * Preference keys and protocol values are two separate string sets, and the two get…For… methods
 * translate between them.
 */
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
import auth.dialogs.LiveChatClickListener
import auth.dialogs.ProtocolClickListener
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolViewModel
import com.gartedex.util.AndroidUtils
import com.gartedex.util.BadgePreference
import com.lorrovia.sdk.android.AtomManager
import extensions.getColorFromAttr
import java.util.Objects
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class ProtocolSettingsFragment : HiltPreferenceFragment() {

    /**
     * Fragment-scoped view model; it supplies the current protocol, the settings store, analytics,
     * connection info and the VPN state (atom) used throughout.
     */
    val viewModel: ProtocolViewModel by viewModels()

    /**
     * Checkbox preferences referred from preference xml file
     */
    var tcpPreference: CheckBoxPreference? = null
    var udpPreference: CheckBoxPreference? = null
    var proxyPreference: CheckBoxPreference? = null
    var ikevPreference: CheckBoxPreference? = null
    var wireGuardPreference: CheckBoxPreference? = null
    /**
     * Its checked state is kept equal to viewModel.isFallbackEnabled(); several paths write the
     * setting and then read it back into this checkbox.
     */
    var fallBackPreference: CheckBoxPreference? = null

    /**
     * Protocol selection category
     */
    var protocolCategory: PreferenceCategory? = null

    /**
     * While checked, protocolCategory is disabled and its title is drawn in the separator colour
     * through setCategoryTitleColor.
     */
    var automaticProtocolPreference: SwitchPreference? = null
    var automaticPortPreference: SwitchPreference? = null
    /**
     * Its title shows the port saved for the protocol; it is visible only while automatic port is
     * off.
     */
    var multiportRangePreference: BadgePreference? = null
    /**
     * Visible only when the shown protocol is TCP or UDP; refreshMultiportState sets it.
     */
    var multiportCategory: PreferenceCategory? = null

    /**
     * Checks run in a fixed order: logged-out users, then a connection the SDK fell back to, then
     * a live connection that needs a reconnect, and only then the per-key handling. The first two
     * return true without calling super.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {

        // If the user isn't logged in, switch to automatic mode and open the login screen
        if (!viewModel.isLoggedIn()) {
            // A logged-out user cannot choose manually, so the switch is forced on and
            // applyAutomaticMode(true) stores "Automatic" before the login screen opens.
            automaticProtocolPreference?.setChecked(true)
            setCategoryTitleColor(
                true,
                protocolCategory,
                requireContext(),
            )
            applyAutomaticMode(true)
            startActivity(Intent(activity, AuthActivity::class.java))
            return true
        }

        // True only while connected on a protocol other than the one the SDK was asked for; see
        // isConnectedToFallback below.
        val connectedToFallBack = viewModel.atom.isConnectedToFallback()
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
        if (viewModel.atom.getCurrentVpnStatus() == "CONNECTED" && isPreferenceMismatched(
                preference.key
            )
        ) {

            // No reconnect prompt for the preference of the current protocol
            if (getPreferenceKeyForProtocol(viewModel.getCurrentProtocol()) != preference.key) {
                // Example: connected on "TCP" and the user taps the automatic switch; "" differs
                // from "TCP", so the preference counts as mismatched, and "key_protocol_tcp"
                // differs from the tapped key, so the reconnect dialog opens with
                // "key_automatic_protocol".
                showReconnectDialog(preference.key)
            }

            // The per-key block is skipped; the reconnect dialog's listeners later apply or undo
            // the change.
            return super.onPreferenceTreeClick(preference)
        }

        when (preference.key) {
            "key_protocol_tcp" -> {
                // TCP, UDP and IKEV take effect at once with no consent dialog: the checkboxes
                // update first, then the view model stores the value.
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
                // Proxy needs consent first; Proceed runs handleKeyChange, which selects Proxy and
                // turns fallback off. Tapping the protocol already in use opens nothing.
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
                // The checkbox has already toggled by the time this runs, so !isChecked means
                // fallback was just turned off; Proceed stores false through handleKeyChange.
                fallBackPreference?.let {
                    if (!it.isChecked) {
                        showWarningDialog(
                            getString(R.string.warning),
                            "key_connect_to_fall_back",
                            R.string.proceed,
                            R.string.warning_connect_fall_back
                        )
                    } else {
                        // Fallback cannot be turned on with Proxy; both buttons of this alert
                        // store false and read the setting back into the checkbox, undoing the
                        // tap.
                        if ("Proxy" == viewModel.getCurrentProtocol()) {
                            AndroidUtils.showAlertDialog(
                                requireContext(),
                                getString(R.string.alert),
                                getString(R.string.connect_to_fallback_warning_msg),
                                false,
                                getString(R.string.switch_protocol),
                                {
                                    viewModel.settings.setConnectToFallBack(false)
                                    fallBackPreference?.isChecked = viewModel.isFallbackEnabled()
                                },
                                getString(R.string.text_cancel),
                                {
                                    viewModel.settings.setConnectToFallBack(false)
                                    fallBackPreference?.isChecked = viewModel.isFallbackEnabled()
                                },
                                0
                            )
                        } else {
                            // Any other protocol gets fallback turned on for that protocol, and
                            // the new checked state is stored.
                            viewModel.updateFallback(
                                viewModel.getCurrentProtocol(),
                                true
                            )
                            viewModel.settings.setConnectToFallBack(it.isChecked)
                        }
                    }
                }
            }

            "key_multiport_range" -> {
                try {
                    // Both bounds stay 0 when no range is saved or it has no "-"; "1100-1200"
                    // gives 1100 and 1200. A non-numeric part throws NumberFormatException, which
                    // the catch below handles, and no dialog is shown.
                    var startPort = 0
                    var endPort = 0

                    viewModel.getMultiportRange()?.let {
                        val range = it.split("-")
                        if (range.size > 1) {
                            startPort = range[0].trim().toInt()
                            endPort = range[1].trim().toInt()
                        }
                    }

                    // The positive button is given no listener here; handling the submitted value
                    // is left to the show listener.
                    val alertDialog = MaterialAlertDialogBuilder(activity as FragmentActivity)
                        .setTitle(de.blinkt.openvpn.R.string.title_port_number)
                        .setView(R.layout.comment_edit_text)
                        .setCancelable(false)
                        .setNegativeButton(getString(de.blinkt.openvpn.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(getString(R.string.submit), null).create()
                    // The parsed bounds are passed in mutable Ref.IntRef holders together with the
                    // dialog and this fragment.
                    alertDialog.setOnShowListener(PortRangeDialogShowListener(alertDialog, this@ProtocolSettingsFragment,
                        Ref.IntRef().apply { element = startPort }, Ref.IntRef().apply { element = endPort }))
                    alertDialog.show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "key_automatic_protocol" -> {
                // A missing switch counts as unchecked, which opens the warning dialog below.
                val automaticIsChecked = automaticProtocolPreference?.isChecked ?: false
                activity?.let {
                    // Automatic mode disables the manual protocol selection.
                    if (automaticIsChecked){
                        // Checked means the manual protocol list is disabled, greyed out, and
                        // "Automatic" is stored with UDP shown.
                        protocolCategory?.isEnabled = !automaticIsChecked
                        setCategoryTitleColor(
                            automaticIsChecked,
                            protocolCategory,
                            it,
                        )
                        applyAutomaticMode(automaticIsChecked)
                    } else { // if user not switch to automatic protocol mode, it will show warning popup.
                        // Leaving automatic mode needs confirmation: OK runs handleKeyChange,
                        // which re-enables the list and picks TCP or UDP, and Cancel goes to
                        // PreferenceClickListener.
                        MaterialAlertDialogBuilder(it)
                            .setTitle(R.string.warning)
                            .setMessage(getString(R.string.des_warning_switch_protocol))
                            .setPositiveButton(getString(R.string.ok)) { _, _ -> handleKeyChange("key_automatic_protocol") }
                            .setNegativeButton(getString(de.blinkt.openvpn.R.string.cancel), PreferenceClickListener(this@ProtocolSettingsFragment))
                            .setCancelable(false).create()
                            .show()
                    }
                }
            }

            "key_automatic_port_status" -> {
                // Automatic port hides the manual range row; the view model stores the new state.
                val automaticPortIsChecked = automaticPortPreference?.isChecked ?: false
                multiportRangePreference?.isVisible = !automaticPortIsChecked
                viewModel.setAutomaticPort(automaticPortIsChecked)
            }

            "key_protocol_wireguard" -> {
                // WireGuard, like Proxy, needs consent; Proceed goes to handleKeyChange, which
                // maps the key to "WireGuard" and selects it.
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
        // Inflate the preference XML on every creation; the preference hierarchy is not kept
        // when the fragment is recreated.
        setPreferencesFromResource(R.xml.protocol_preferences, rootKey)
    }

    /**
     * Runs when a dialog confirms a change. The first four keys have their own handling and return
     * early. Every other key is mapped to a protocol value, selected and stored.
     */
    fun handleKeyChange(key: String) {
        when (key) {
            "key_connect_to_fall_back" -> {
                // Reached only from the fallback warning, so the user has confirmed turning
                // fallback off for the current protocol.
                viewModel.updateFallback(viewModel.getCurrentProtocol(), false)
                viewModel.settings.setConnectToFallBack(false)
                return
            }

            "key_protocol_proxy" -> {
                selectProtocol("Proxy")
                viewModel.setProtocol(
                    "Proxy"
                )
                // Proxy cannot keep fallback: the setting is cleared, the checkbox is read back
                // from the view model, and updateFallback runs with whatever getCurrentProtocol
                // returns after setProtocol("Proxy").
                viewModel.settings.setConnectToFallBack(false)
                fallBackPreference?.isChecked = viewModel.isFallbackEnabled()
                viewModel.updateFallback(
                    viewModel.getCurrentProtocol(),
                    false
                )
                return
            }

            "key_automatic_port_status" -> {
                val automaticPortIsChecked = automaticPortPreference?.isChecked ?: false
                multiportRangePreference?.isVisible = !automaticPortIsChecked
                viewModel.setAutomaticPort(automaticPortIsChecked)
                return
            }

            "key_automatic_protocol" -> {
                val automaticIsChecked = automaticProtocolPreference?.isChecked ?: false
                // Same work as the click path when the switch is on. When it is off, the list is
                // enabled again, its title goes back to the secondary colour, and
                // applyAutomaticMode(false) picks TCP or UDP.
                if (automaticIsChecked) {
                    protocolCategory?.isEnabled = !automaticIsChecked
                    setCategoryTitleColor(
                        automaticIsChecked,
                        protocolCategory,
                        requireContext(),
                    )
                    applyAutomaticMode(automaticIsChecked)
                } else {
                    protocolCategory?.isEnabled = true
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
     * preferences gets setChecked(true); an unknown value changes none of them, although the multiport
     * state is still refreshed first.
     */
    fun selectProtocol(preferenceKey: String) {
        // Runs before the checkboxes change and takes the protocol value, so "IKEV" hides the
        // multiport category and "TCP" shows it.
        refreshMultiportState(preferenceKey)
        when (preferenceKey) {
            "TCP" -> {
                tcpPreference?.setChecked(true)
                udpPreference?.setChecked(false)
                ikevPreference?.setChecked(false)
                proxyPreference?.setChecked(false)
                wireGuardPreference?.setChecked(false)
            }

            "UDP" -> {
                tcpPreference?.setChecked(false)
                udpPreference?.setChecked(true)
                ikevPreference?.setChecked(false)
                proxyPreference?.setChecked(false)
                wireGuardPreference?.setChecked(false)
            }

            "IKEV" -> {
                tcpPreference?.setChecked(false)
                udpPreference?.setChecked(false)
                proxyPreference?.setChecked(false)
                ikevPreference?.setChecked(true)
                wireGuardPreference?.setChecked(false)
            }

            "Proxy" -> {
                proxyPreference?.setChecked(true)
                tcpPreference?.setChecked(false)
                udpPreference?.setChecked(false)
                ikevPreference?.setChecked(false)
                wireGuardPreference?.setChecked(false)
            }

            "WireGuard" -> {
                tcpPreference?.setChecked(false)
                udpPreference?.setChecked(false)
                ikevPreference?.setChecked(false)
                wireGuardPreference?.setChecked(true)
                proxyPreference?.setChecked(false)
            }
        }
    }

    /**
     * A null protocol means the view model's current protocol. Example "TCP": the multiport
     * category is shown, the port saved for TCP is passed to savePort, and the range row is hidden
     * when automatic port is on for TCP. "Automatic" hides the category.
     */
    fun refreshMultiportState(protocol: String?) {
        val selectedProtocol = protocol ?: viewModel.getCurrentProtocol()
        val isMultiport = selectedProtocol == "UDP" || selectedProtocol == "TCP"
        multiportCategory?.isVisible = isMultiport

        // The saved port may be null; savePort then derives a default from the protocol's range
        // list. The raw protocol argument is passed on, and savePort resolves null the same way.
        val savedPort = viewModel.settings.getMultiportPort(protocol ?: viewModel.getCurrentProtocol())
        savePort(savedPort, protocol)

        val isAutomaticPort = viewModel.settings.isAutomaticPortEnabled(protocol ?: viewModel.getCurrentProtocol())
        automaticPortPreference?.isChecked = isAutomaticPort
        multiportRangePreference?.isVisible = isAutomaticPort.not()
    }

    /**
     * Reverses getProtocolForPreferenceKey for the five protocols; "Automatic" and any other value
     * return an empty string, which matches none of the keys used here.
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
        // Put into the bundle after super has saved the fragment's own state.
        outState.putBoolean("flag_restore_state", true)
    }

    /**
     * The preference fields are null until the lookups below run, so this must come before any
     * method that sets checked state through them. The saved state is then applied in order:
     * automatic switch reset, fallback, multiport, API gate, then the saved protocol.
     */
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
        automaticProtocolPreference?.isChecked = false
        // showing saved fall back state
        fallBackPreference?.isChecked = viewModel.isFallbackEnabled()

        // Null makes refreshMultiportState use the saved protocol for the port section.
        refreshMultiportState(null)

        // Below API 26 (Android O) WireGuard is hidden and unchecked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            wireGuardPreference?.isVisible = false
            wireGuardPreference?.isChecked = false

            // A saved WireGuard choice cannot be shown there, so automatic mode is applied and
            // stored; the early return skips the protocol switch below.
            if (currentProtocol == "WireGuard") {
                // WireGuard is hidden below Android O, so switch to automatic mode.
                protocolCategory?.isEnabled = false
                automaticProtocolPreference?.isChecked = true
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
                // Proxy forces fallback off each time the view is created, and the checkbox is
                // read back from the setting.
                selectProtocol("Proxy")
                viewModel.settings.setConnectToFallBack(false)
                fallBackPreference?.isChecked = viewModel.isFallbackEnabled()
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
                protocolCategory?.isEnabled = false
                // Unlike the WireGuard case above, applyAutomaticMode is not called here, so only
                // the display changes and the stored protocol stays "Automatic".
                automaticProtocolPreference?.isChecked = true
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
     * Only the five protocol keys map to a value; switch, fallback and range keys return an empty
     * string, which isPreferenceMismatched and showReconnectDialog rely on.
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

    /**
     * Runs on every refreshMultiportState call, so each refresh rewrites the port setting and
     * sends a SetDefaultPort analytics event.
     */
    fun savePort(port: String?, protocol: String?) {
        val protocolValue = protocol ?: viewModel.getCurrentProtocol()
        // Without a saved port, use the first port of the protocol's multiport range
        val portValue = port ?: try {
            // Takes the low end of the first range, e.g. "1100-1200" gives "1100". A null
            // protocols list, no matching protocol or a null multiportRange makes `!!` throw, and
            // the catch yields "0".
            viewModel.protocols?.firstOrNull { it.protocol == protocolValue }?.multiportRange!!.split(",", "-")[0].trim()
        } catch (e: Exception) {
            "0"
        }
        // The title is formatted with the port, for example "1100" from a "1100-1200" range, or
        // "0" when the lookup failed.
        multiportRangePreference?.title = getString(R.string.txt_port_number, portValue)
        multiportRangePreference?.summary = getString(R.string.desc_customize_port)
        // The fallback "0" is not empty, so it is stored and tracked like a real port; only an
        // empty value, such as an empty saved port or an empty range string, skips both.
        if (portValue.isNotEmpty()) {
            viewModel.settings.setMultiportPort(protocolValue, portValue)
            viewModel.analytics.sink.track(AnalyticsEvent.SetDefaultPort(protocolValue, portValue))
        }
    }

    /**
     * Records the reconnect popup in analytics, with the current connection details and the target
     * protocol mapped from the key, then asks the user. The confirm, dismiss and cancel listeners
     * each get the key so they can apply or undo the change.
     */
    fun showReconnectDialog(preferenceKey: String) {
        val protocol = getProtocolForPreferenceKey(preferenceKey)
        val connectionInfo = viewModel.connectionInfo
        viewModel.analytics.trackViewReconnectPopup(
            connectionInfo.getConnectVia2(),
            connectionInfo.getSelectedInterface2(),
            connectionInfo.getSelectedLocation()?.name ?: "",
            connectionInfo.getConnectedLocation()?.name ?: "",
            connectionInfo.getSelectedScreen2(),
            connectionInfo.getSelectedProtocol2(),
            protocol
        )
        // The dialog stays cancelable, so back or a tap outside reaches PreferenceCancelListener
        // rather than either button.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_reconnect)
            .setMessage(getString(R.string.desc_reconnect))
            .setPositiveButton(getString(R.string.cta_reconnect), ProtocolClickListener(this@ProtocolSettingsFragment, preferenceKey))
            .setNegativeButton(getString(de.blinkt.openvpn.R.string.cancel), ActionClickListener(this@ProtocolSettingsFragment, preferenceKey))
            .setOnCancelListener(PreferenceCancelListener(this@ProtocolSettingsFragment, preferenceKey)).create()
            .show()
    }

    fun clearPreferenceSelection(preferenceKey: String) {
        // Does nothing when the key matches the current protocol, and always returns here for
        // "key_multiport_range". For the switch keys, a null preference leaves the
        // value unchanged through `?: return`.
        if (!isPreferenceMismatched(preferenceKey)) return
        // Protocol keys are only unchecked. The three switch keys are flipped, which reverses the
        // toggle the click already made.
        when (preferenceKey) {
            "key_protocol_tcp" -> {
                tcpPreference?.setChecked(false)
            }

            "key_protocol_udp" -> {
                udpPreference?.setChecked(false)
            }

            "key_protocol_proxy" -> {
                proxyPreference?.setChecked(false)
            }

            "key_protocol_ikev" -> {
                ikevPreference?.setChecked(false)
            }

            "key_protocol_wireguard" -> {
                wireGuardPreference?.setChecked(false)
            }

            "key_automatic_protocol" -> {
                automaticProtocolPreference?.setChecked(
                    automaticProtocolPreference?.isChecked?.not() ?: return
                )
            }

            "key_automatic_port_status" -> {
                automaticPortPreference?.setChecked(
                    automaticPortPreference?.isChecked?.not() ?: return
                )
            }

            "key_connect_to_fall_back" -> {
                fallBackPreference?.setChecked(
                    fallBackPreference?.isChecked?.not() ?: return
                )
            }
        }
    }

    /**
     * Example: with current "UDP", "key_protocol_tcp" maps to "TCP" and gives true;
     * "key_automatic_port_status" maps to an empty string and also gives true. Fallback counts as
     * mismatched unless Proxy is current, and the range row never does.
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

    /**
     * The dialog is not cancelable, so only the two buttons close it: Proceed calls
     * handleKeyChange(keyValue), and Cancel goes to LiveChatClickListener with the same key.
     */
    fun showWarningDialog(title: String, keyValue: String, proceed: Int, desWarningText: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(getString(desWarningText))
            .setPositiveButton(getString(proceed)) { _, _ -> handleKeyChange(keyValue) }
            .setNegativeButton(getString(de.blinkt.openvpn.R.string.cancel), LiveChatClickListener(this, keyValue))
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Automatic mode stores "Automatic", shows UDP checked, and refreshMultiportState("Automatic")
     * hides the port section. Manual mode stores TCP or UDP from the checkbox.
     */
    fun applyAutomaticMode(isAutomatic: Boolean) {
        if (isAutomatic) {
            viewModel.setProtocol("Automatic")
            selectProtocol("UDP")
            refreshMultiportState("Automatic")
        } else {
            // TCP only when tcpPreference is checked; a null preference or any other
            // state gives UDP.
            val fallbackProtocol =
                if (tcpPreference?.isChecked == true) "TCP" else "UDP"
            viewModel.setProtocol(fallbackProtocol)
        }

        // Both modes turn fallback on when its checkbox is unchecked; a null checkbox makes the
        // comparison false, so nothing changes.
        if (fallBackPreference?.isChecked == false) {
            viewModel.updateFallback(viewModel.getCurrentProtocol(), true)
            fallBackPreference?.isChecked = true
            viewModel.settings.setConnectToFallBack(true)
        }
    }

    /**
     * The title text is rebuilt from R.string.select_protocol on each call and coloured over its
     * full length: the separator colour when check is true (automatic mode), the secondary colour
     * otherwise.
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
        category?.title = titleSpannable
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** Connected on another protocol than the one the app asked for: the SDK fell back to it. */
private fun com.gartedex.core.atom.Atom.isConnectedToFallback(): Boolean {
    // Null connection details, or a null protocol in them, count as not fallen back.
    val dialed = getConnectionDetails()?.protocol?.protocol ?: return false
    // When the AtomManager instance or its vpnProperties is null, the right side is null, so any
    // non-null dialed protocol counts as fallen back while connected.
    return getCurrentVpnStatus() == "CONNECTED" && dialed != AtomManager.getInstance()?.vpnProperties?.protocol?.protocol
}
