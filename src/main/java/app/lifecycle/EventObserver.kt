/*
 * Turns observed LiveData values into UI actions for the fragment it was built with. For a
 * LocationsFragment the value is a Sort that may add the ping option and picks the preselected
 * item of a single-choice sort dialog. For an InAppPurchaseBaseFragment it is a nullable
 * LoginResult that either raises a purchase-result dialog or restarts navigation at the dashboard.
 * Values are cast without a type check, so each target must observe a stream of the matching type.
 */
package app.lifecycle

import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.locations.ui.DialogClickListener
import app.ui.callbacks.LoginResult
import auth.dialogs.LoginPaymentClickListener
import auth.dialogs.RetryClickListener
import com.gartedex.core.data.inventory.Sort
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.locations.ui.LocationsFragment

/**
 * Routes one observed value by the target's type. Targets other than LocationsFragment and
 * InAppPurchaseBaseFragment ignore the value.
 */
class EventObserver(private val target: Any) : Observer<Any?>  {


    override fun onChanged(data: Any?) {
        when (target) {

            is LocationsFragment -> {

                val sort = data as Sort

                if (sort.ping) {
                    // The contains check keeps repeated Sort events from adding the ping choice
                    // twice.
                    if (!target.choices.contains(target.getString(R.string.sort_ping)))
                        target.choices.add(target.getString(R.string.sort_ping))
                }
                target.sortIndex = sort.checkedItem
                DialogBuilder(target.activity as Context).apply {
                    setTitle(target.getString(R.string.title_sort))
                    // A new dialog is built on every event, and DialogClickListener receives the
                    // item clicks.
                    setSingleChoiceItems(target.choices.toTypedArray(), target.sortIndex, DialogClickListener(target))
                }.create().show()
            }

            is InAppPurchaseBaseFragment<*> -> {
                // A null result is ignored, and results other than ApiError and Success match no
                // branch, so nothing happens.
                val data = data as LoginResult?
                data?.let {
                    when (data) {
                        is LoginResult.Failure.ApiError -> {
                            val loginFailed = data
                            val msg = loginFailed.error ?: ""
                            // The purchaseDialogBuilder check lets only one result dialog appear
                            // while the builder is set, and nothing here clears it; without an
                            // activity no dialog is shown.
                            if (target.activity != null && target.purchaseDialogBuilder == null) {
                                // code 1382 reports a completed purchase
                                val title = when (loginFailed.code) {
                                    1382 -> {
                                        target.getString(R.string.msg_success_purchase)
                                    }
                                    else -> {
                                        target.getString(R.string.msg_failed_purchase)
                                    }
                                }

                                target.purchaseDialogBuilder = DialogBuilder(target.activity as Context).apply {

                                    setTitle(title)
                                    setMessage(msg)
                                    // Not cancelable, so the user has to pick retry or support.
                                    setCancelable(false)
                                    setPositiveButton(target.getString(R.string.retry), RetryClickListener(target))
                                    setNegativeButton(target.getString(R.string.cta_talk_to_support), LoginPaymentClickListener(target))
                                }

                                target.purchaseDialogBuilder?.create()?.show()
                            }
                        }

                        is LoginResult.Success -> {
                            // Go to the dashboard and clear the back stack
                            val intent = Intent(target.activity, DashboardActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK makes the dashboard the only
                            // activity in its task.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            target.startActivity(intent)
                            target.activity?.finish()
                        }
                    }
                }


            }
        }

    }
}
