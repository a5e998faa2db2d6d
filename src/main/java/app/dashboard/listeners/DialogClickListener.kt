/*
 * Handles clicks for two kinds of dialog, chosen by which public constructor built the listener.
 * The HomeFragment mode opens the invite page of the member area for a logged-in user. On a TV
 * this goes through the QR code screen, and elsewhere through the fragment's URL opener. The
 * IntRef mode writes the tapped item index into the shared reference.
 */
package app.dashboard.listeners

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.background.ShareLinkHelper
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.qr.QRCodeActivity
import kotlin.jvm.internal.Ref

class DialogClickListener private constructor(private val which: Int, private val target: Any) : DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface?, which: Int) {
    // Dispatch is on the mode fixed at construction, not on the tapped index. The parameter of the
    // same name only matters in the IntRef branch.
    when (this.which) {
      0 -> {
        val fragment = target as HomeFragment
        with(fragment) {
          val model = viewModel
          // The referral flag and the analytics click are recorded before the login check, so they
          // happen even when no user is logged in.
          model.persistenceStorage.setReferredFriend(true)
          model.analytics.trackClickAddOn("Dashboard", "Popup", "Session rating policy")
          val user = viewModel.getLoggedInUser()
          user?.let {
            val relativeUrl = "invite"
            // The code is empty when there is no passwordless login, and the URL is still built
            // and opened.
            val autologinCode = model.userManager.passwordLess?.code ?: ""

            val url = getString(R.string.url_member_area, relativeUrl, autologinCode)

            // TV devices cannot open a browser link easily, so the URL is shown as a QR code and
            // barcode image in QRCodeActivity.
            if (((activity as Context).getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
              val context = activity as Context
              val args = Bundle()
              args.putString("data", url)

              args.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, url))

              val intent = Intent(context, QRCodeActivity::class.java).apply {
                putExtras(args)
              }
              context.startActivity(intent)
            } else {
              openUrl(url, false)
            }
          }
        }
      }
      // stores the selected item in the dialog's captured checked item
      else -> (target as Ref.IntRef).element = which
    }
  }

  /**
   * Mode 0 and its target must be a HomeFragment, because onClick casts it.
   */
  constructor(target: HomeFragment) : this(0, target)
  /**
   * Mode 1 and its target must be an IntRef, because onClick casts it.
   */
  constructor(checkedItem: Ref.IntRef) : this(1, checkedItem)
}
