/*
 * Observes published values for four screens with one Observer, branching on the runtime type of
 * the target fixed by the chosen constructor. Each branch casts the incoming value to the type
 * that screen expects. For verification results it ends loading and shows a status dialog. For
 * cities it forwards an AuthAction, and for search-apps it turns an option string into a flag and
 * refetches apps. For the plans sheet it shows a non-cancelable success or failure dialog built
 * from one shared layout.
 */
package app.ui.handlers

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.core.api.Result
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.verification.VerifyFragment
import com.gartedex.ui.locations.ui.cities.CitiesFragment
import com.gartedex.ui.settings.ui.advanced.bririra.search.SearchAppsFragment
import app.connect.AuthAction
import app.locations.ui.DialogClickListener
import app.upgrade.PaymentInfoClickListener
import app.upgrade.PlansBottomSheetFragment
import app.di.base.PreferenceClickListener

/**
 * Observer shared by several screens; the handling depends on the type of the target.
 */
class ResultObserver private constructor(
    private val target: Any
) : Observer<Any?> {

    /**
     * Each public constructor admits exactly one screen type, matching one branch in onChanged.
     */
    constructor(fragment: VerifyFragment) : this(fragment as Any)

    constructor(fragment: CitiesFragment) : this(fragment as Any)

    constructor(fragment: SearchAppsFragment) : this(fragment as Any)

    constructor(fragment: PlansBottomSheetFragment) : this(fragment as Any)

    override fun onChanged(data: Any?) {
        when (target) {
            is VerifyFragment -> {
                // A null value shows nothing, and a non-null value of another type throws
                // ClassCastException.
                val result = data as ApiResult?
                if (result != null) {
                    // This pairs with setLoadingState(false, null) from the resend click and
                    // passes the resend button's id, or null once the binding is gone.
                    target.setLoadingState(true, target.binding?.btnResend?.id)
                    if (result is ApiResult.Empty) {
                        // The message is the verify-email text, a space, the email and a trailing
                        // space.
                        target.showDialog(
                            target.getString(R.string.title_code_resend_status),
                            target.getString(R.string.msg_verify_email) + " " + target.email + " "
                        )
                    } else if (result is ApiResult.Failure.ApiError) {
                        // The error text comes straight from the exception message and may be
                        // null.
                        target.showDialog(target.getString(R.string.title_code_resend_status), result.error)
                    }
                }
            }

            is CitiesFragment -> {
                // The cast is to a non-null type, so a null value throws here instead of being
                // skipped.
                val authAction = data as AuthAction
                target.varsValue(authAction, target.viewModel, true)
            }

            is SearchAppsFragment -> {
                // Only the exact string "split_tunnel_allowed_apps" gives true. Null or any other
                // option, such as "split_tunnel_excluded_apps", gives false, so fetchApps(false)
                // runs.
                val option = data as String?
                val isTunnelWithAllowedApps = option == "split_tunnel_allowed_apps"
                // The flag is stored on the fragment before fetchApps, so the fragment holds the
                // mode the new fetch uses.
                target.searchAppsUpdate = isTunnelWithAllowedApps
                target.viewModel.fetchApps(isTunnelWithAllowedApps)
            }

            is PlansBottomSheetFragment -> {
                // A null result shows no dialog, and a Loading result falls through to the empty
                // else branch.
                val result = data as Result<*>?
                result?.run {
                    when (this) {
                        is Result.Success -> {
                            target.setLoadingState(true)
                            // The layout is inflated with no parent because the dialog builder
                            // attaches it through setView.
                            val view = LayoutInflater.from(target.activity as Context)
                                .inflate(R.layout.dialog_with_icon_layout, null)
                            val title = view.findViewById<TextView>(R.id.tvTitle)
                            // This id is resolved from the de.blinkt.openvpn R class, not from the
                            // app's own R class.
                            val description = view.findViewById<TextView>(de.blinkt.openvpn.R.id.tvDescription)
                            val icon = view.findViewById<ImageView>(R.id.imgIcon)
                            // findViewById may return null, so every write to a view is null-safe
                            // and a missing view is skipped.
                            if (icon != null) {
                                icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.ic_success))
                            }
                            title?.text = target.getString(R.string.txt_plan_upgrade)
                            description?.text = target.getString(R.string.txt_success_upggrade)
                            // With setCancelable(false), the OK button and its DialogClickListener
                            // are the only way out of the success dialog.
                            MaterialAlertDialogBuilder(target.requireContext())
                                .setView(view)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok, DialogClickListener(target))
                                .create()
                                .show()
                        }

                        is Result.Error -> {
                            // A null exception message becomes an empty description.
                            val message = exception.message ?: ""
                            target.setLoadingState(true)
                            val view = LayoutInflater.from(target.activity as Context)
                                .inflate(R.layout.dialog_with_icon_layout, null)
                            val title = view.findViewById<TextView>(R.id.tvTitle)
                            val description = view.findViewById<TextView>(de.blinkt.openvpn.R.id.tvDescription)
                            val icon = view.findViewById<ImageView>(R.id.imgIcon)
                            if (icon != null) {
                                icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.ic_failed))
                            }
                            title?.text = target.getString(R.string.txt_payment_failed)
                            description?.text = message
                            // Back press and outside taps cannot dismiss this dialog, so the user
                            // must pick PaymentInfoClickListener (update) or
                            // PreferenceClickListener (cancel).
                            MaterialAlertDialogBuilder(target.requireContext())
                                .setView(view)
                                .setPositiveButton(R.string.txt_Update_now, PaymentInfoClickListener(target))
                                .setNegativeButton(de.blinkt.openvpn.R.string.cancel, PreferenceClickListener(target))
                                .setCancelable(false)
                                .create()
                                .show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
