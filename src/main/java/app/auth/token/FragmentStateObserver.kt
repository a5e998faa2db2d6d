/*
 * Routes state updates from a lifecycle Observer to one of four screens. Each constructor records
 * a mode number and the screen instance, and onChanged casts both the incoming value and target
 * back to the types that match that mode before acting. Login states either open the dashboard as
 * a fresh task, show a progress bar, or show a failure dialog. Verification states update loading
 * and report API errors. Section states fill one of two sectioned app lists and switch which list
 * is visible, and plans states refill the plan list and pick the selected plan. Each observer must
 * be attached only to the stream of the screen it was built with, since the value it receives is
 * cast to that screen's state type.
 */
package app.auth.token

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.databinding.FragmentVerifyBinding
import app.databinding.FragmentLoginBinding
import app.databinding.BririRaBinding
import app.settings.SectionsState
import app.upgrade.PlansBottomSheetFragment
import app.upgrade.PlansState
import app.ui.handlers.ApiResult as VerifyState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginFragment
import com.gartedex.ui.auth.signup.verification.VerifyFragment
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment
import views.hide
import views.show

// One observer for several fragments; mode selects which fragment target is.
class FragmentStateObserver : Observer<Any?> {
   /**
    * Fixed by the constructor used: 0 for login, 1 for verify, 2 for BririRaFragment, 3 for plans.
    * onChanged reads it to choose a branch.
    */
   @JvmField
   val mode: Int

   /**
    * Held as Any so one field serves all four screens. onChanged casts it according to mode, so
    * the two are always set together.
    */
   @JvmField
   val target: Any

   constructor(loginFragment: LoginFragment) {
      mode = 0
      target = loginFragment
   }

   constructor(verifyFragment: VerifyFragment) {
      mode = 1
      target = verifyFragment
   }

   constructor(bririRaFragment: BririRaFragment) {
      mode = 2
      target = bririRaFragment
   }

   constructor(plansFragment: PlansBottomSheetFragment) {
      mode = 3
      target = plansFragment
   }

   /**
    * Null values are ignored in every branch. A non-null value of the wrong type for the current
    * mode throws ClassCastException at the first cast.
    */
   override fun onChanged(res: Any?) {
      when (mode) {
         0 -> {
            val state = res as AuthState?
            val fragment: LoginFragment = target as LoginFragment
            if (state != null) {
               // Subscription and its subtype SubscriptionResult both count as a successful login.
               // Only the subtype also triggers speed-test group registration, which runs after
               // the activity is finished.
               if (state is AuthState.Subscription) {
                  val intent = Intent(fragment.activity, DashboardActivity::class.java)
                  // Stored before startActivity, so the flag is already set when the dashboard is
                  // launched.
                  fragment.viewModel.userManager.persistenceStorage.setUserComingFromLogin(true)
                  // CLEAR_TASK combined with NEW_TASK replaces the whole back stack, so Back from
                  // the dashboard does not return to the login screen.
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                  fragment.startActivity(intent)
                  val activity: FragmentActivity? = fragment.activity
                  // activity is null once the fragment is detached, and then finish is skipped.
                  if (activity != null) {
                     activity.finish()
                  }

                  if (state is AuthState.Subscription.SubscriptionResult) {
                     fragment.viewModel.userExperiments.getUserGroupForSpeedTestAndRegister()
                  }
               } else if (state is AuthState.Empty) {
                  // Empty shows the progress bar and passes false to setLoadingState, the opposite
                  // of the failure branches below.
                  val binding = fragment.binding as FragmentLoginBinding?
                  if (binding != null) {
                     val progressBar = binding.loading
                     if (progressBar != null) {
                        progressBar.show()
                     }
                  }

                  fragment.setLoadingState(false, null)
               } else if (state is AuthState.Failure.GenericError) {
                  // This branch comes before the plain Failure check because GenericError is
                  // itself a Failure. If the order were swapped, generic errors would lose the
                  // forgot-password button.
                  fragment.setLoadingState(true, null)
                  if (fragment.activity != null) {
                     MaterialAlertDialogBuilder(fragment.activity as FragmentActivity)
                             .setTitle(fragment.getString(R.string.title_unable_to_login))
                             .setMessage(null)
                             .setPositiveButton(fragment.getString(R.string.ok), LoginDismissListener.INSTANCE)
                             .setNegativeButton(fragment.getString(R.string.action_forgot_password), DialogClickListener(fragment))
                             .create().show()
                     return
                  }
               } else if (state is AuthState.Failure) {
                  // Any other Failure subtype gets the same title but only an OK button.
                  fragment.setLoadingState(true, null)
                  if (fragment.activity != null) {
                     MaterialAlertDialogBuilder(fragment.activity as FragmentActivity)
                             .setTitle(fragment.getString(R.string.title_unable_to_login))
                             .setMessage(null)
                             .setPositiveButton(fragment.getString(R.string.ok), NoOpDialogListener.LOGIN)
                             .create().show()
                     return
                  }
               }
            }
         }
         1 -> {
            val state = res as VerifyState?
            val fragment: VerifyFragment = target as VerifyFragment
            if (state != null) {
               // buttonId stays null while a code is being resent, so setLoadingState then
               // receives no button. Otherwise it gets btnVerify's id, or null if the binding is
               // gone.
               var buttonId: Int? = null
               if (!fragment.isResending) {
                  val binding = fragment.binding as FragmentVerifyBinding?
                  if (binding != null) {
                     val button = binding.btnVerify
                     if (button != null) {
                        buttonId = button.id
                     }
                  }
               }
               // Called for every non-null state, Empty included, before the state is inspected.
               fragment.setLoadingState(true, buttonId)
               // Only ApiError shows a dialog, and a null error text becomes an empty message.
               // Empty and other states do nothing beyond the loading call.
               when (state) {
                  is VerifyState.Empty -> Unit
                  is VerifyState.Failure.ApiError -> fragment.showDialog(
                          fragment.getString(R.string.title_verification_failed), state.error ?: "")
                  else -> Unit
               }
            }
         }
         2 -> {
            val state = res as SectionsState?
            val fragment: BririRaFragment = target as BririRaFragment
            // Only SuccessState is acted on. Null and other section states are ignored.
            if (state is SectionsState.SuccessState) {
               fragment.setLoadingState(true, null)
               // showAllowedApps decides which of the two adapter sets is filled. The other
               // adapter is left untouched and its RecyclerView is hidden.
               if (fragment.showAllowedApps) {
                  val data = state.data
                  // Assumes data holds at least two sections: index 0 feeds the selected section
                  // and index 1 the all-apps section. Fewer than two throws
                  // IndexOutOfBoundsException.
                  val selectedSection = data[0]
                  val allAppsSection = data[1]
                  fragment.selectedSectionForAllowedApps.setItems(selectedSection.items)
                  fragment.allAppsSectionForAllowedApps.setItems(allAppsSection.items)
                  // An empty section is hidden in the adapter rather than shown with no rows. For
                  // example, if no items are selected, that section is hidden while the all-apps
                  // section stays visible.
                  if (selectedSection.items.isEmpty()) {
                     fragment.sectionedAdapterForAllowedApps.hide(fragment.selectedSectionForAllowedApps)
                  } else {
                     fragment.sectionedAdapterForAllowedApps.show(fragment.selectedSectionForAllowedApps)
                  }
                  if (allAppsSection.items.isEmpty()) {
                     fragment.sectionedAdapterForAllowedApps.hide(fragment.allAppsSectionForAllowedApps)
                  } else {
                     fragment.sectionedAdapterForAllowedApps.show(fragment.allAppsSectionForAllowedApps)
                  }
                  // Runs after both setItems calls and both visibility changes, so the list
                  // redraws once with the final state.
                  fragment.sectionedAdapterForAllowedApps.notifyDataSetChanged()
                  // The binding is read and null-checked separately for each list, so a null
                  // binding skips both visibility changes without failing.
                  val binding = fragment.binding as BririRaBinding?
                  if (binding != null) {
                     val allowedList = binding.rvAllowedApps
                     if (allowedList != null) {
                        allowedList.show()
                     }
                  }
                  val otherBinding = fragment.binding as BririRaBinding?
                  if (otherBinding != null) {
                     val doNotAllowList = otherBinding.rvDoNotAllowedApps
                     if (doNotAllowList != null) {
                        doNotAllowList.hide()
                     }
                  }
               } else {
                  // Same steps as the branch above, applied to the do-not-allow sections and
                  // adapter.
                  val data = state.data
                  val selectedSection = data[0]
                  val allAppsSection = data[1]
                  fragment.selectedSectionForDoNotAllowedApps.setItems(selectedSection.items)
                  fragment.allAppsSectionForDoNotAllowedApps.setItems(allAppsSection.items)
                  if (selectedSection.items.isEmpty()) {
                     fragment.sectionedAdapterForDoNotAllowedApps.hide(fragment.selectedSectionForDoNotAllowedApps)
                  } else {
                     fragment.sectionedAdapterForDoNotAllowedApps.show(fragment.selectedSectionForDoNotAllowedApps)
                  }
                  if (allAppsSection.items.isEmpty()) {
                     fragment.sectionedAdapterForDoNotAllowedApps.hide(fragment.allAppsSectionForDoNotAllowedApps)
                  } else {
                     fragment.sectionedAdapterForDoNotAllowedApps.show(fragment.allAppsSectionForDoNotAllowedApps)
                  }
                  fragment.sectionedAdapterForDoNotAllowedApps.notifyDataSetChanged()
                  // Shows the do-not-allow list and hides the allowed list, the reverse of the
                  // branch above.
                  val binding = fragment.binding as BririRaBinding?
                  if (binding != null) {
                     val doNotAllowList = binding.rvDoNotAllowedApps
                     if (doNotAllowList != null) {
                        doNotAllowList.show()
                     }
                  }
                  val otherBinding = fragment.binding as BririRaBinding?
                  if (otherBinding != null) {
                     val allowedList = otherBinding.rvAllowedApps
                     if (allowedList != null) {
                        allowedList.hide()
                     }
                  }
               }
            }
         }
         else -> {
            // Reached for mode 3 and for any mode outside 0 to 2. Only PlansSuccess changes the
            // screen.
            val state = res as PlansState?
            val fragment: PlansBottomSheetFragment = target as PlansBottomSheetFragment
            if (state != null) {
               // Errors, PlansApiError included, leave the screen unchanged here.
               when (state) {
                  is PlansState.PlansSuccess -> {
                     val plans = state.plans
                     // Cleared and refilled in place, so fragment.plans remains the same list
                     // object.
                     fragment.plans.clear()
                     fragment.plans.addAll(plans)
                     // plan becomes the first plan flagged isSelected, or null if none is. For
                     // example, if the second and third plans are both selected, the second one
                     // wins.
                     fragment.plan = plans.firstOrNull { it.isSelected }
                     fragment.plansAdapter?.notifyDataSetChanged()
                     fragment.setLoadingState(true)
                     return
                  }
                  is PlansState.PlansError.PlansApiError -> Unit
                  else -> Unit
               }
            }
         }
      }
   }
}
