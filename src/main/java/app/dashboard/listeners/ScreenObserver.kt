/*
 * Observes live data for three screens, with a mode chosen by the constructor used. The
 * HomeFragment mode passes auth actions to the fragment. The SettingsActivity mode moves the pager
 * to the emitted screen index. The TroubleshootFragment mode carries out the chosen
 * troubleshooting action and then finishes the hosting activity. Each mode casts both the owner
 * and the emitted value to the types it expects.
 */
package app.dashboard.listeners

import app.analytics.AnalyticsEvent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import app.background.ShareLinkHelper
import app.ui.base.BaseActivity
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.settings.SettingsActivity
import com.gartedex.ui.settings.SettingsViewModel
import com.gartedex.ui.troubleshoot.ui.TroubleshootFragment
import app.connect.AuthAction
import io.intercom.android.sdk.Intercom
import com.gartedex.util.AndroidUtils
import troubleshoot.ui.TroubleShootAction
import androidx.core.os.bundleOf

class ScreenObserver private constructor(private val kind: Int, private val owner: Any) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    // Kind is set only by the public constructors, so it always matches the owner's type.
    when (kind) {
      0 -> {
        val fragment = owner as HomeFragment
        val screen = value as AuthAction
        screen.apply {
          // The false flag is passed unchanged to varsValue, together with the fragment's view
          // model.
          fragment.varsValue(this, fragment.viewModel, false)
        }
      }
      1 -> {
        val activity = owner as SettingsActivity
        val screen = value as SettingsViewModel.Screen2
        // The emitted index selects the settings pager page directly.
        screen.apply {
          (activity.binding.pager as ViewPager).currentItem = this.screenIndex
        }
      }
      else -> {
        val fragment = owner as TroubleshootFragment
        val screen = value as TroubleShootAction
        screen.apply {
            when {
                // The retry action calls root on the fragment and then restarts authorization,
                // assuming the context is a BaseActivity.
                this is TroubleShootAction.RetryAction -> {
                  fragment.root()
                  fragment.context?.run {
                    (this as BaseActivity).startAuthorization()
                  }
                }
              this is TroubleShootAction.ContactSupportTapped -> {
                val context = fragment.context
                context?.let {
                  val uiModeManager = it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                  // On a TV, the live chat app link is shown as a QR code instead of opening the
                  // in-app messenger.
                  if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    val quickPairLink = it.getString(R.string.url_app_link, "livechat")

                    val args = Bundle()
                    args.putString("data", quickPairLink)

                    val link = it.getString(R.string.url_app_link, "livechat")

                    args.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(it, link))
                    val intent = Intent(it, QRCodeActivity::class.java).apply {
                      putExtras(args)
                    }
                    it.startActivity(intent)
                  } else {
                    Intercom.client().displayMessenger()
                  }
                }
              }
                this is TroubleShootAction.DismissAction -> {
                  // Nothing happens for this action when no user is logged in, though the activity
                  // is still finished below.
                  val currentClient = fragment.viewModel.userManager.loggedInUser
                  currentClient?.let {
                    val autologinCode = it.paymentGateway

                    // Play Store subscribers go to the payment screen, others to the member area
                    val clientScreen: String
                    // Both conditions must hold, so a Play Store subscriber without Play Services
                    // takes the member-area path.
                    if (autologinCode == "playstore" && AndroidUtils.isGooglePlayServicesAvailable(fragment.requireContext())) {
                      val uuid = it.uuid

                      val intent = Intent(fragment.activity, AuthActivity::class.java)
                      intent.apply {
                        putExtras(bundleOf(Pair("via", "troubleshoot"), Pair("uuid", uuid)))
                      }
                      fragment.startActivity(intent)

                      clientScreen = "Payment screen"
                    } else {
                      val viewModel = fragment.viewModel
                      // The member-area troubleshoot URL carries the autologin code from the view
                      // model and is also used as the analytics screen value.
                      val autologinUrl1 = fragment.getString(R.string.url_member_area, "troubleshoot", viewModel.getAutologinCode())

                      fragment.context?.run {
                        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                          val args = Bundle()
                          args.putString("data", autologinUrl1)

                          args.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(this, autologinUrl1))
                          val intent = Intent(this, QRCodeActivity::class.java).apply {
                            putExtras(args)
                          }
                          startActivity(intent)
                        } else {
                          fragment.openUrl(autologinUrl1, false)
                        }
                      }

                      // Checkout starts only on this branch, and an empty status is passed when
                      // the profile data is missing.
                      viewModel.startCheckout(it.billingCycle, it.paymentGateway, it.profileData?.status
                                                                                    ?: "", "troubleshoot")
                      clientScreen = autologinUrl1
                    }

                    // The event records which destination was used, either "Payment screen" or the
                    // member-area URL.
                    fragment.viewModel.analytics.sink.track(AnalyticsEvent.ClickUpgradeSubscription(it.billingCycle, it.paymentGateway, "troubleshoot", clientScreen))
                  }
                }
              this is TroubleShootAction.BackAction -> {
                NavHostFragment.findNavController(fragment)
                        .navigate(ActionOnlyNavDirections(R.id.action_troubleshootFragment_to_protocolActivity))
              }
              this is TroubleShootAction.SwitchLocation -> {
                NavHostFragment.findNavController(fragment)
                        .navigate(ActionOnlyNavDirections(R.id.action_troubleshootFragment_to_locationsActivity))
              }
              this is TroubleShootAction.ContactSupport -> {
                fragment.viewModel.analytics.sink.track(AnalyticsEvent.ClickSupportTicket)
                Intercom.client().displayMessenger()
              }
              else -> {}
            }
        }
        // This runs after every troubleshoot action, including unmatched ones, so the troubleshoot
        // activity always closes.
        fragment.activity?.finish()
      }
    }
  }
  /**
   * Mode 0 is for HomeFragment owners and expects AuthAction values.
   */
  constructor(owner: HomeFragment) : this(0, owner)
  /**
   * Mode 1 is for SettingsActivity owners and expects Screen2 values.
   */
  constructor(owner: SettingsActivity) : this(1, owner)
  /**
   * Mode 2 is for TroubleshootFragment owners and expects TroubleShootAction values.
   */
  constructor(owner: TroubleshootFragment) : this(2, owner)
}
