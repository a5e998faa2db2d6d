/*
 * Shows the protocol and split-tunnelling settings with summaries taken from the view model's
 * enteredParams, and opens the protocol or split-tunnel screen when one is tapped.
 * refreshSummaries maps the stored values to display strings and writes them into two
 * BadgePreference rows. It runs when the view is created, on each resume, and whenever a local
 * broadcast with action "action_update_split_tunneling_status" arrives. The receiver for that
 * broadcast is registered in onAttach and unregistered in onDestroy. Tapping split tunnelling
 * while the Proxy protocol is selected shows a dialog that offers to switch protocol instead.
 */
package app.fragment3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.settings.ui.advanced.AdvancedFragmentViewModel
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity
import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity
import com.gartedex.util.AndroidUtils
import com.gartedex.util.BadgePreference

class AdvancedPreferenceFragment : BaseInjectFragment() {

  private val viewModel by viewModels<AdvancedFragmentViewModel>()
  private lateinit var protocol: String
  private lateinit var bririRaStatus: String

  override fun onPreferenceTreeClick(preference: Preference): Boolean {
    if (preference.key == "preference_protocol") {
      startActivity(Intent(activity, ProtocolActivity::class.java))
    } else if (preference.key == "preference_split_tunnelling") {
      // With Proxy selected, the dialog's positive button opens ProtocolActivity instead, and
      // returning true consumes the click so BririRaActivity is not started and the superclass
      // never sees it.
      if ("Proxy" == viewModel.enteredParams.protocol) {
        AndroidUtils.showAlertDialog(requireContext(),
          getString(R.string.title_uh_oh),
          getString(R.string.split_tunneling_warning_msg),
          false,
          getString(R.string.switch_protocol),
          {
            startActivity(Intent(activity, ProtocolActivity::class.java))
          },
          getString(R.string.text_cancel),
          null,
          128
        )
        return true
      }
      startActivity(Intent(activity, BririRaActivity::class.java))
    }
    return super.onPreferenceTreeClick(preference)
  }

  override fun onCreatePreferences(bundle: Bundle?, s: String?) {
    setPreferencesFromResource(R.xml.advanced_preferences, s)
  }

  fun refreshSummaries() {
    // Only these five protocol names are shown as they are; any other stored value gets the
    // automatic-protocol label, so "Proxy" is matched exactly in the check below.
    this.protocol =
      when (val selectedProtocol = viewModel.enteredParams.protocol) {
        "TCP",
        "UDP",
        "IKEV",
        "Proxy",
        "WireGuard" -> selectedProtocol
        else -> getString(R.string.title_automatic_protocol)
      }

    // Split tunneling is switched off while the Proxy protocol is selected.
    if ("Proxy" == this.protocol) {
      // This runs again on every refresh for as long as Proxy stays selected, and it comes before
      // the split-tunnel summary is built.
      viewModel.enteredParams.setAlreTiaStatus("split_tunnel_status_off")
    }

    // The split-tunnel summary is chosen from the string getServerName returns: each of the two
    // mode values has its own text, and any other value gets the generic description.
    this.bririRaStatus = getString(
      when (viewModel.enteredParams.getServerName()) {
        "split_tunnel_allowed_apps" -> R.string.txt_only_selected_apps_use_vpn
        "split_tunnel_do_not_allowed_apps" -> R.string.txt_do_not_allow_apps_use_vpn
        else -> R.string.des_split_tunnel
      }
    )
    // The ?. calls skip a row whose key is missing from advanced_preferences instead of throwing.
    findPreference<BadgePreference>("preference_protocol")?.summary = protocol
    findPreference<BadgePreference>("preference_split_tunnelling")?.summary = this.bririRaStatus
  }

  private val statusReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      refreshSummaries()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The receiver is registered only if a host activity exists at attach time, and it keeps
    // refreshing until onDestroy removes this same instance.
    activity?.let {
      val intentFilter = IntentFilter("action_update_split_tunneling_status")
      LocalBroadcastManager.getInstance(it).registerReceiver(statusReceiver, intentFilter)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(statusReceiver)
  }

  override fun onResume() {
    super.onResume()
    // Refreshing on each resume shows any change made to enteredParams while another screen was on
    // top.
    refreshSummaries()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    refreshSummaries()
  }

  companion object {
    private const val DEFAULT_VALUE = 0
  }
}
