package app.fragment

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import app.analytics.AnalyticsEvent
import app.background.ShareLinkHelper
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.settings.ui.support.QuickHelpViewModel

/**
 * The community links of quick help (the ideas forum and the chat channel): a link opens in the
 * browser, or on a TV as a QR code.
 */
class CommunitySupportFragment : InjectableFragment() {

    private val quickHelpViewModel: QuickHelpViewModel by activityViewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.community_preferences, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val activity = activity ?: return false
        val url = when (preference.key) {
            "preference_ideas_forum" -> {
                quickHelpViewModel.analytics.sink.track(AnalyticsEvent.ClickIdeasForum)
                getString(R.string.url_app_link, "ideas-forum")
            }
            "preference_slack_channel" -> {
                quickHelpViewModel.analytics.sink.track(AnalyticsEvent.ClickSlackChannel)
                getString(R.string.url_app_link, "community-chat")
            }
            else -> return false
        }
        val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            val intent = Intent(activity, QRCodeActivity::class.java)
            intent.putExtra("data", url)
            intent.putExtra("barCodeUrl", url)
            activity.startActivity(intent)
        } else {
            ShareLinkHelper.openInBrowser(activity, url, true)
        }
        return true
    }
}
