/*
 * Routes one View.OnClickListener to four click actions, picked by the constructor used. Each
 * public constructor stores a fixed kind code with its target, and onClick switches on that code
 * and casts the target back to the matching type. Kind 0 opens the user's payment link and closes
 * the bottom sheet. Kinds 1 and 2 navigate only from a set destination. Any other kind shows the
 * terms page from the about screen. Kind and target never change after construction, so each cast
 * matches what its constructor stored.
 */
package bottomsheet

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.qr.QRCodeActivity

import app.background.ShareLinkHelper

import app.upgrade.AboutFragment

import app.dialogs.ActionSearchFragmentToCitiesFragment

/**
 * The private constructor keeps kind and target paired, so only the typed constructors below can
 * build an instance.
 */
class DispatchingClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    /**
     * Kind codes: 0 is the bottom sheet, 1 the location, 2 the NavController and 3 the about
     * fragment. onClick treats any code other than 0 to 2 as the about case.
     */
    constructor(navController: NavController) : this(2, navController)

    constructor(location: AtomBPC.Location) : this(1, location)

    constructor(fragment: BottomSheetFragment) : this(0, fragment)

    constructor(fragment: AboutFragment) : this(3, fragment)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as BottomSheetFragment).run {
                    val loggedInUser: LoggedInUser? = this.bottomSheetViewModel.getUser()
                    // A user with no profile data, gateway or link gives an empty path, and that
                    // empty path is still passed to openPaymentLink.
                    val serverPath = loggedInUser?.profileData?.paymentGateway?.link ?: ""
                    this.openPaymentLink(serverPath)
                    // Allowing state loss lets the sheet close even after the host has saved its
                    // state.
                    dismissAllowingStateLoss()
                }
            }
            1 -> {
                (target as AtomBPC.Location).run {
                    val action = ActionSearchFragmentToCitiesFragment(this)
                    // Navigates only while searchFragment is the current destination, so a tap
                    // that lands after leaving that screen does nothing.
                    if (Navigation.findNavController(view).currentDestination?.id == R.id.searchFragment) {
                        Navigation.findNavController(view).navigate(action)
                    }
                }
            }
            2 -> {
                (target as NavController).run {
                    val navDirections = ActionOnlyNavDirections(R.id.action_alreTiaFragment_to_searchAppsFragment)
                    // The same guard applies here: the action runs only from alreTiaFragment, so a
                    // repeated tap after navigating is ignored.
                    if (this.currentDestination?.id == R.id.alreTiaFragment) {
                        this.navigate(navDirections)
                    }
                }
            }
            else -> {
                (target as AboutFragment).run {
                    // If the fragment has no activity, the click is ignored.
                    activity?.let {
                        val uiModeManager: UiModeManager =
                            it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        // On a TV the link is shown as a QR code instead of being opened.
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                            // The terms URL is built twice from the same resource. It is stored
                            // raw under "data", and as a bar-code URL from ShareLinkHelper under
                            // "barCodeUrl".
                            val barCodeUrl = it.getString(R.string.url_app_link, "term.php")
                            val bundle = Bundle().apply {
                                putString("data", it.getString(R.string.url_app_link, "term.php"))
                                putString(
                                    "barCodeUrl", ShareLinkHelper.getBarCodeUrl(
                                        it,
                                        barCodeUrl
                                    )
                                )
                            }
                            Intent(it, QRCodeActivity::class.java)
                                .apply {
                                    putExtras(bundle)
                                    it.startActivity(this)
                                }
                        } else {
                            // Away from a TV, the terms URL is opened directly.
                            openUrl(getString(R.string.url_app_link, "term.php"))
                        }
                    }
                }
            }
        }
    }
}
