/*
 * One dialog click listener with three modes, chosen by a kind code that the public constructors
 * set. Mode 0 retries a failed credential login as a migration flow. Mode 1 passes a stored reason
 * string to a logout callback. Mode 2 applies a protocol preference: it records the connection
 * choice, hands the key to the fragment and reconnects in the view model's scope.
 */
package auth.dialogs

import android.content.DialogInterface
import com.gartedex.ui.auth.faLogin.FALoginFragment
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity
import app.di.base.ProtocolSettingsFragment
import app.auth.token.AuthState
import app.auth.token.LoginEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.di.base.reconnect

class ProtocolClickListener private constructor(val kind: Int, val target: Any, val payload: Any) : DialogInterface.OnClickListener {
    constructor(fragment: FALoginFragment, loginResult: AuthState.Failure.CredentialError) : this(0, fragment, loginResult)
    constructor(logoutCallback: (String) -> Unit, reason: String) : this(1, logoutCallback, reason)
    constructor(fragment: ProtocolSettingsFragment, preference: String) : this(2, fragment, preference)

    override fun onClick(dialog: DialogInterface, which: Int) { 
        when (kind) {
            0 -> {
                val r = target as FALoginFragment
                val loginEvent = payload as AuthState.Failure.CredentialError
                // The attempt is logged with the method and via taken from the failure, and the
                // migration event then reuses those same values.
                r.viewModel.logLoginAttempt(loginEvent.method, loginEvent.via)
                r.viewModel.handleEvent(LoginEvent.LaunchMigrationFlow(loginEvent.method, loginEvent.via))
            }
            1 -> {
                // Function types are erased at run time, so this cast only checks that target is a
                // one-argument function.
                val callback = target as (String) -> Unit
                val listener = payload as String
                callback(listener)
            }
            else -> {
                val r = target as ProtocolSettingsFragment
                val preferenceKey = payload as String
                val vm = r.viewModel
                val networkMode = r.getProtocolForPreferenceKey(preferenceKey)
                // Null selected or connected locations are sent as empty names. All values are
                // read before handleKeyChange and the reconnect run.
                vm.analytics.trackConnectSelection(vm.connectionInfo.getConnectVia2(), vm.connectionInfo.getSelectedInterface2(), vm.connectionInfo.getSelectedLocation()?.name ?: "", vm.connectionInfo.getConnectedLocation()?.name ?: "", vm.connectionInfo.getSelectedScreen2(), vm.connectionInfo.getSelectedProtocol2(), networkMode)

                r.handleKeyChange(preferenceKey)
                val protocolViewModel = r.viewModel
                val activity = r.activity as ProtocolActivity
                // viewModelScope ties the reconnect to the view model, so it is cancelled when the
                // view model is cleared. The activity used by the reconnect is the one captured at
                // click time.
                protocolViewModel.viewModelScope.launch {
                    protocolViewModel.reconnect(activity)
                }
            }
        }
    }
}
