package app.background

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import api.response.ActiveAddon
import api.response.LocationItem
import app.util2.AppUtils.buildUrl
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Links the app shows or opens: a link for the QR code of a TV screen carries the app's query
 * (locale, version, platform, theme), and navigation steps that act only from the expected screen.
 */
object ShareLinkHelper {

    /** The link behind a QR code: the url with the app's query appended. */
    @JvmStatic
    @JvmOverloads
    fun getBarCodeUrl(context: Context, url: String, isAuth: Boolean = true): String =
        url.buildUrl(context, isAuth, context.resources.getBoolean(R.bool.is_night_mode))

    /** True while the fragment's current navigation destination is [destinationId]. */
    @JvmStatic
    fun isCurrentDestination(fragment: Fragment, destinationId: Int): Boolean = fragment.isCurrentDestination(destinationId)

    /** Starts [activityClass] from the fragment's activity. */
    @JvmStatic
    fun openActivity(fragment: Fragment, activityClass: Class<*>) {
        fragment.startActivity(Intent(fragment.requireContext(), activityClass))
    }

    /** Closes a dialog fragment, even after its host saved its state; a plain one leaves the back stack. */
    @JvmStatic
    fun dismiss(fragment: Fragment) {
        if (fragment is DialogFragment) fragment.dismissAllowingStateLoss() else fragment.parentFragmentManager.popBackStack()
    }

    /** Opens the url in the browser, with the app's query unless [bypassDefaults] is false. */
    @JvmStatic
    fun openInBrowser(activity: Activity, url: String, bypassDefaults: Boolean) = activity.openInBrowser(url, bypassDefaults)

    /** An account details row's label. */
    @JvmStatic
    fun bindTitle(view: TextView, item: LocationItem?) {
        view.text = item?.label
    }

    /** A canceled account's status label carries the warning icon. */
    @JvmStatic
    fun bindIcon(view: TextView, item: LocationItem?) {
        val icon = if (item?.isCanceledItem == true) ContextCompat.getDrawable(view.context, R.drawable.ic_failed) else null
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }

    /** An account details row's value; an expired one stands out in red. */
    @JvmStatic
    fun bindCard(view: TextView, item: LocationItem?) {
        view.text = item?.value
        view.setTextColor(ContextCompat.getColor(view.context, if (item?.isEmphasizedText == true) R.color.red_400 else R.color.grey_600))
    }

    /** An add-on's detail line: its subtitle, or its expiry when it has no subtitle. */
    @JvmStatic
    fun bindLink(view: TextView, addOn: ActiveAddon?) {
        view.text = addOn?.subTitle?.takeIf { it.isNotEmpty() } ?: addOn?.expiry
    }
}

fun Fragment.isCurrentDestination(destinationId: Int): Boolean =
    NavHostFragment.findNavController(this).currentDestination?.id == destinationId

fun Fragment.openFragmentAndFinish(action: NavDirections) {
    NavHostFragment.findNavController(this).navigate(action)
}

fun Activity.openInBrowser(url: String, bypassDefaults: Boolean) {
    val link = if (bypassDefaults) url.buildUrl(this, true, resources.getBoolean(R.bool.is_night_mode)) else url
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
