/*
 * Handles dialog button presses for three hosts, the constructor used fixing kind and so the
 * branch. The dashboard branch sends empty, negative feedback; the home branch opens live chat, as
 * a QR code screen on TVs or the Intercom messenger elsewhere; the search branch records a
 * location request with the typed comment, current search, selected interface and filters.
 */
package app.dashboard.callbacks

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsEvent
import app.background.ShareLinkHelper
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.locations.ui.search.SearchFragment
import com.gartedex.ui.qr.QRCodeActivity
import io.intercom.android.sdk.Intercom

class DialogButtonListener : DialogInterface.OnClickListener {

    val target: Any
    val kind: Int

    constructor(activity: DashboardActivity) {
        target = activity
        kind = 0
    }

    constructor(fragment: HomeFragment) {
        target = fragment
        kind = 1
    }

    constructor(fragment: SearchFragment) {
        target = fragment
        kind = 2
    }

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val activity = target as DashboardActivity
                activity.reviewViewModel.handleFeedback("", false)
            }
            1 -> {
                val fragment = target as HomeFragment
                // With no attached context nothing is opened, yet the connection source below is
                // still set.
                fragment.context?.also { context ->
                    val uiModeManager :UiModeManager= context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        val bundle = Bundle()
                        // Both extras derive from the same "livechat" app link: data holds the
                        // link itself and barCodeUrl the value ShareLinkHelper derives from it for
                        // QRCodeActivity.
                        bundle.putString("data", context.getString(R.string.url_app_link, "livechat"))
                        bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, context.getString(R.string.url_app_link, "livechat")))
                        val intent = Intent(context, QRCodeActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else
                        Intercom.client().displayMessenger()
                }
                fragment.viewModel.setConnectionVia("Dashboard")
            }
            2 -> {
                val fragment = target as SearchFragment
                val textComment = (di as AlertDialog).findViewById<TextView>(R.id.txt_comment)
                val model = fragment.viewModel
                // A missing txt_comment view makes this the string "null" rather than an empty
                // string, because toString on null text returns "null".
                val comment = textComment?.text.toString()
                val selectedInterface = fragment.args.via
                val searchParam = model.currentSearchParam()
                val analytics = model.analytics
                val filters = model.getSelectedFilters()
                // This analytics event is the only thing the search branch does on the press.
                analytics.sink.track(
                    AnalyticsEvent.SubmitRequestLocation(searchParam, comment, selectedInterface, filters)
                )
            }
        }
    }
}
