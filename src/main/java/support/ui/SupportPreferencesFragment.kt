/*
 * Builds the support list from R.xml.support_preferences and turns taps into actions, with
 * behaviour split on whether the UI mode is television. On TV, five entries of the
 * "preference_more" category are removed. On TV, links are shown as QR codes in QRCodeActivity
 * through its "data" and "barCodeUrl" extras. On other devices, links open in a browser, live chat
 * opens Intercom's messenger and the ticket entry starts an email chooser. Both view models are
 * activity-scoped, so analytics and state go through the same QuickHelpViewModel as
 * QuickHelpFragment.
 */
package support.ui

import app.analytics.AnalyticsEvent
import app.background.ShareLinkHelper
import app.background.ShareLinkHelper.openInBrowser
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeViewModel
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.settings.ui.support.QuickHelpViewModel
import com.gartedex.util.BadgePreference
import app.fragment.CommunitySupportFragment
import helpers.replaceFragment
import io.intercom.android.sdk.Intercom
import app.fragment2.TroubleshootReasonsFragment

/**
 * [SupportPreferencesFragment] is used for displaying list of preferences using
 * [PreferenceScreen] under the hood
 */
@Suppress("unused")
class SupportPreferencesFragment : BasePreferenceFragment() {

    private val quickHelpViewModel: QuickHelpViewModel by activityViewModels()
    /**
     * Supplies userManager, whose connection check decides whether troubleshoot stays, and
     * sendVpnStatusEvent, which is called before troubleshoot opens.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * The XML is loaded first so the lookups below can find entries. The TV removals are
     * null-safe, so a missing category or entry is simply skipped.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.support_preferences, rootKey)
        //hide preferences that are not available if the device is a tv
        activity?.let {
            // Same TV test as in onViewCreated, onPreferenceTreeClick and openLink: the UI mode
            // service reports UI_MODE_TYPE_TELEVISION.
            val uiModeManager =
                it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {

                // Only these five entries of "preference_more" are taken out on TV; entries in
                // other categories are untouched here.
                val more: PreferenceCategory? = findPreference("preference_more")
                more?.run {
                    more.findPreference<BadgePreference>("preference_ideas_forum")?.let {
                        more.removePreference(it)
                    }
                    more.findPreference<BadgePreference>("preference_feedback")?.let {
                        more.removePreference(it)
                    }
                    more.findPreference<BadgePreference>("preference_reddit")?.let {
                        more.removePreference(it)
                    }

                    more.findPreference<BadgePreference>("preference_support_center")?.let {
                        more.removePreference(it)
                    }
                    more.findPreference<BadgePreference>("preference_live_chat")?.let {
                        more.removePreference(it)
                    }
                }
            }
        }
        //remove troubleshoot if not available
        if (!homeViewModel.userManager.isConnected() && getActivity() != null) {
            // This runs only when the user manager reports no connection and the fragment is
            // attached. Unlike the TV removals, the !! requires a troubleshoot entry in the
            // category and throws NullPointerException if it is absent.
            val more: PreferenceCategory? = findPreference("preference_more")
            more?.run {
                more.removePreference(
                    more.findPreference<Preference>("preference_troubleshoot")!!
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked on every onViewCreated, so each newly created view logs the screen again.
        quickHelpViewModel.analytics.sink.track(AnalyticsEvent.ViewSupportScreen)
        activity?.let {
            val uiModeManager =
                it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                // On TV, the root view takes focus, including in touch mode, so remote-control
                // navigation has a starting point.
                view.requestFocus()
                view.requestFocusFromTouch()
            }
        }
        quickHelpViewModel.onAction(FeedbackAction.Later.INSTANCE)
    }

    /**
     * Returns true when a branch below handles the key. It returns false for a null key, a
     * detached fragment or an unmatched key, which leaves the click to the default preference
     * handling. The same key can act differently per mode: on TV, support ticket, about us and FAQ
     * show QR codes. On other devices, the ticket opens an email chooser, FAQ opens a link and
     * about us is not handled.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key
        val currentActivity = activity

        // respond to preference click
        if (key != null && currentActivity != null) {
            val uiModeManager =
                currentActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                when (key) {
                    // support_center
                    "preference_support_center" -> {
                        quickHelpViewModel.analytics.sink.track(AnalyticsEvent.ClickSupportCenter)
                        // url_app_link is a format string; "support-center" is substituted into it
                        // to form the link passed to openLink.
                        val kbLink = getString(R.string.url_app_link, "support-center")
                        openLink(kbLink)
                    }
                    // support_ticket
                    "preference_support_ticket" -> {
                        activity?.let {
                            val bundle = Bundle()
                            // The support address goes in both extras unchanged, unlike about us
                            // and FAQ, whose barCodeUrl goes through
                            // ShareLinkHelper.getBarCodeUrl.
                            bundle.putString("data", "help@support.example")
                            bundle.putString("barCodeUrl", "help@support.example")
                            val intent = Intent(it, QRCodeActivity::class.java)
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }

                    // Beta-Community
                    "preference_community_support" -> {
                        quickHelpViewModel.analytics.sink.track(AnalyticsEvent.ClickBetaCommunity)
                        // Uses the same container id, R.id.childListFragment, that
                        // QuickHelpFragment uses to show this list.
                        replaceFragment(this, R.id.childListFragment, CommunitySupportFragment(), true)
                    }

                    // troubleshoot
                    "preference_troubleshoot" -> {
                        // The VPN status event is sent before the troubleshoot screen replaces
                        // this list.
                        homeViewModel.sendVpnStatusEvent()
                        replaceFragment(this, R.id.childListFragment, TroubleshootReasonsFragment(), true)
                    }

                    // about us
                    "preference_about_us" -> {
                        activity?.let {
                            val bundle = Bundle()
                            // "data" keeps the plain link while "barCodeUrl" below gets the result
                            // of ShareLinkHelper.getBarCodeUrl for the same link.
                            bundle.putString("data", it.getString(R.string.url_app_link, "about-us"))
                            val aUrl = it.getString(R.string.url_app_link, "about-us")
                            bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(it, aUrl))
                            val intent = Intent(it, QRCodeActivity::class.java)
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }

                    // faq
                    "preference_frequently_ask_questions" -> {
                        activity?.let {
                            val bundle = Bundle()
                            bundle.putString("data", it.getString(R.string.url_app_link, "frequently-asked-questions"))
                            val faqUrl = it.getString(R.string.url_app_link, "frequently-asked-questions")
                            bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(it, faqUrl))
                            val intent = Intent(it, QRCodeActivity::class.java)
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }
                    else -> return false
                }
            }else{
                when (key) {
                    // support_center
                    "preference_support_center" -> {
                        quickHelpViewModel.analytics.sink.track(AnalyticsEvent.ClickSupportCenter)
                        val kbLink = getString(R.string.url_app_link, "support-center")
                        openLink(kbLink)
                    }
                    // feedback
                    "preference_feedback" -> {
                        quickHelpViewModel.analytics.sink.track(AnalyticsEvent.SubmitFeedback)
                        val forumsLink = getString(R.string.url_app_link, "feedback")
                        openLink(forumsLink)
                    }

                    // live chat
                    "preference_live_chat" -> {
                        // The route is tracked with "Support" before Intercom's messenger is
                        // displayed.
                        quickHelpViewModel.analytics.trackRouteLiveChat("Support")
                        Intercom.client().displayMessenger()
                    }

                    // support ticket
                    "preference_support_ticket" -> {
                        // ACTION_SENDTO with a mailto URI limits the handlers to email apps and
                        // fills in the recipient.
                        val intent = Intent(
                            Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "help@support.example", null)
                        )
                        // createChooser shows the app picker every time, titled "Send email".
                        startActivity(Intent.createChooser(intent, "Send email"))
                    }

                    // community support
                    "preference_community_support" -> {
                        quickHelpViewModel.analytics.sink.track(AnalyticsEvent.ClickBetaCommunity)
                        replaceFragment(this, R.id.childListFragment, CommunitySupportFragment(), true)
                    }

                    // troubleshoot
                    "preference_troubleshoot" -> {
                        homeViewModel.sendVpnStatusEvent()
                        replaceFragment(this, R.id.childListFragment, TroubleshootReasonsFragment(), true)
                    }

                    // faq
                    "preference_frequently_ask_questions" -> {
                        val faqUrl = getString(R.string.url_app_link, "frequently-asked-questions")
                        openLink(faqUrl)
                    }
                    else -> return false
                }
            }
            // Every matched key in either mode reaches here and marks the click as handled.
            return true
        }
        return false
    }

    /**
     * Shared by support center, feedback and non-TV FAQ, and does nothing when the fragment is
     * detached. On TV, the URL goes into both QR extras unchanged, with no getBarCodeUrl
     * conversion, unlike about us and FAQ in the TV branch. On other devices, the link opens
     * through openInBrowser.
     */
    private fun openLink(url: String) {
        activity?.let {
            val uiModeManager =
                it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val bundle = Bundle()
                bundle.putString("data", url)
                bundle.putString("barCodeUrl", url)
                val intent = Intent(it, QRCodeActivity::class.java)
                intent.putExtras(bundle)
                it.startActivity(intent)
            } else {
                openInBrowser(it, url, true)
            }
        }
    }
}
