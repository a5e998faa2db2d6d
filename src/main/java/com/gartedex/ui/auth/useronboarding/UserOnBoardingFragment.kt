/*
 * Runs the onboarding screen: a four-page pager of slider fragments with a dot indicator, close,
 * sign-up, login and page buttons, and the handling of login outcomes. onViewCreated binds
 * LoginViewModel's uiState and submitEnabled to observer objects, attaches the click listeners and
 * picks an indicator style by API level and UI mode. Browser and social logins come back through
 * two activity-result launchers; the social one goes to handleWebLoginResult, which turns an
 * authorization response into a token request on LoginViewModel. handleAuthState maps each
 * AuthState to navigation or a blocking dialog, and setLoadingState locks the content while work
 * runs.
 */
package com.gartedex.ui.auth.useronboarding

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.token.AuthAction
import app.auth.token.AuthState
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.FragmentUserOnboardingBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginViewModel
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import app.ui.callbacks.ClickActionListener
import listeners.LoginClickListener
import app.ui.callbacks.PurchaseResultObserver
import app.ui.callbacks.StateObserver
import app.background.ShareLinkHelper
import net.openid.appauth.AuthorizationResponse
import app.onboarding.ActionClickListener
import app.onboarding.HiltDialogFragmentBase
import app.onboarding.NavigationClickListener
import app.onboarding.OnboardingPageCallback
import app.onboarding.OnboardingStepCallback
import app.onboarding.PageNextClickListener
import app.onboarding.ScanToLoginAction
import app.onboarding.UserOnBoardingSliderFragment
import extensions.getColorFromAttr
import views.setVisible
import views.show
import app.callbacks.ProductInfoCallback
import adapters.VpnAccountAdapter
import android.content.DialogInterface
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import api.response.UserResponse
import app.onboarding.DashboardDialogClickListener
import app.onboarding.DialogActionListener
import app.onboarding.DialogButtonClickListener
import app.onboarding.DialogOptionListener
import app.onboarding.MoveToIapAction
import app.onboarding.VpnAccountItemClickListener
import app.onboarding.VpnLoginClickListener
import app.onboarding.LogoutDialogClickListener
import app.onboarding.RatingPromptClickListener
import app.onboarding.SessionRatingDialogClickListener
import com.gartedex.ui.dashboard.DashboardActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class UserOnBoardingFragment :
    HiltDialogFragmentBase<FragmentUserOnboardingBinding>(FragmentUserOnboardingBinding::inflate) {

    companion object {
        const val INITIAL_POSITION = 0

        @JvmStatic
        fun logLoginEvent(fragment: UserOnBoardingFragment, loginMethod: String) = fragment.logLoginEvent(loginMethod)
    }

    /**
     * -1 means no account is picked; it is reset to -1 each time the account-choice dialog opens.
     */
    var selectedPosition = -1
    val loginViewModel: LoginViewModel by viewModels()
    private val onboardingViewModel: UserOnBoardingViewModel by viewModels()
    /**
     * Read in onDestroyView: while both flags are false, the deeplink manager is told to reset.
     */
    var isSignUpStarted = false
    var isLoginStarted = false
    /**
     * Launchers are registered in field initializers because registerForActivityResult must run
     * before the fragment is created, not later in the lifecycle.
     */
    val webLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductInfoCallback(this) as ActivityResultCallback<ActivityResult>)
    /**
     * Results from this launcher go to handleWebLoginResult.
     */
    val socialLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleWebLoginResult(it) }

    /**
     * Records the analytics event first, then hands a ScanToLoginAction for the same method to
     * checkPermission, tagged with this screen's destination id.
     */
    fun logLoginEvent(loginMethod: String) {
        onboardingViewModel.analytics.sink.track(AnalyticsEvent.ShowNoBrowserError(loginMethod))
        checkPermission(ScanToLoginAction(loginMethod), R.id.userOnBoardingFragment)
    }

    /**
     * The spinner is brought to the front so it draws above the content, and the content container
     * is disabled while loading so no second action can start.
     */
    fun setLoadingState(isLoading: Boolean) {
        binding?.loading?.setVisible(isLoading)
        binding?.loading?.bringToFront()
        setViewsEnabled(!isLoading, root, null)
    }

    override val progressBar: ProgressBar? get() = viewBinding?.loading

    override val root: ViewGroup? get() = viewBinding?.contentContainer

    override fun onDestroyView() {
        // Passes true, a reset, only when neither sign-up nor login has started.
        onboardingViewModel.deeplinkManager.setResetting(!(isSignUpStarted || isLoginStarted))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope runs on the main thread and starts at once; observers use
        // viewLifecycleOwner so they stop when the view is destroyed, not the fragment.
        lifecycleScope.launch {
            loginViewModel.uiState.observe(viewLifecycleOwner, StateObserver(this@UserOnBoardingFragment))
            loginViewModel.submitEnabled.observe(viewLifecycleOwner, PurchaseResultObserver(this@UserOnBoardingFragment))

            binding?.btnClose?.setOnClickListener(ClickActionListener(this@UserOnBoardingFragment))
            binding?.btnSignUp?.setOnClickListener(ActionClickListener(this@UserOnBoardingFragment))
            binding?.btnLogin?.setOnClickListener(LoginClickListener(this@UserOnBoardingFragment))

            // Back finishes the host activity instead of leaving the pager; tying it to
            // viewLifecycleOwner removes the callback with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        activity?.finish()
                    }
                }
            )

            // The adapter stays null while the fragment has no activity, which leaves the pager
            // empty.
            val pagerAdapter = activity?.let { OnboardingPagerAdapter(it) }
            binding?.onBoardViewPager?.adapter = pagerAdapter

            binding?.next?.setOnClickListener(NavigationClickListener(this@UserOnBoardingFragment))
            binding?.previous?.setOnClickListener(PageNextClickListener(this@UserOnBoardingFragment))

            // On API 23 and up the hand-drawn dots are used: four dots with the first selected,
            // kept current by OnboardingPageCallback.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                binding?.layoutDotsV22?.show()
                updateDots(binding?.layoutDotsV22, 4, 0)

                binding?.onBoardViewPager?.registerOnPageChangeCallback(
                    OnboardingPageCallback(
                        this@UserOnBoardingFragment
                    )
                )
            } else {
                // Below API 23 only TV devices use the custom dot indicator
                val currentContext = context
                // Without a context no indicator is set up.
                if (currentContext != null) {
                    val uiModeManager = currentContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        binding?.layoutDotsV22?.show()
                        updateDots(binding?.layoutDotsV22, 4, 0)

                        binding?.onBoardViewPager?.registerOnPageChangeCallback(
                            OnboardingStepCallback(
                                this@UserOnBoardingFragment
                            )
                        )
                    } else {
                        // Other pre-23 devices use TabLayoutMediator with a no-op tab configurer,
                        // so the tabs act only as dots synced to the pager.
                        binding?.let {
                            it.layoutDots.show()
                            TabLayoutMediator(
                                it.layoutDots,
                                it.onBoardViewPager,
                                { _, _ -> }
                            ).attach()
                        }
                    }
                }
            }

            // Started in viewModelScope, so the request keeps running after the view is destroyed.
            loginViewModel.viewModelScope.launch {
                app.auth.token.CallHeadRequestCoroutine(loginViewModel).run()
            }
        }
    }

    /**
     * Rebuilds the indicator from scratch. Example, size 4 and position 2: four 15×15 pixel dots
     * with 10 pixel side margins are tinted colorSurfaceTint, then dot 2 is tinted colorSecondary.
     * position must lie in 0 until size or indexing throws.
     */
    fun updateDots(linearLayout: LinearLayout?, size: Int, position: Int) {
        val dots = arrayOfNulls<ImageView>(size)
        if (linearLayout != null) {
            linearLayout.removeAllViews()
            for (i in 0 until size) {
                dots[i] = ImageView(requireContext())
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(15, 15))
                params.setMargins(10, 0, 10, 0)
                dots[i]?.setLayoutParams(params)
                dots[i]?.setImageResource(R.drawable.shape_circle)
                dots[i]?.setColorFilter(
                    linearLayout.context.getColorFromAttr(R.attr.colorSurfaceTint),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding?.layoutDotsV22?.addView(dots[i])
            }
            // With no dots there is nothing to highlight, and dots[position] would throw.
            if (size == 0) return
            dots[position]?.setImageResource(R.drawable.shape_circle)
            dots[position]?.setColorFilter(
                linearLayout.context.getColorFromAttr(com.google.android.material.R.attr.colorSecondary),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * Not clamped: on page 0 going back gives -1, and on page 3 going forward gives 4, so callers
     * must check the range. Null when the binding is gone.
     */
    fun getAdjacentPageIndex(forward: Boolean): Int? {
        return binding?.onBoardViewPager?.let {
            if (forward) it.currentItem + 1 else it.currentItem - 1
        }
    }

    /**
     * Four pages, matching the size of 4 given to updateDots; each slider reads its index from
     * "ARG_SLIDER_POSITION".
     */
    inner class OnboardingPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            val fragment = UserOnBoardingSliderFragment()
            val args = Bundle().apply {
                putInt("ARG_SLIDER_POSITION", position)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The login's answer on this screen: one account opens the dashboard, several are offered to
     * pick from, an unpaid account goes to the store step, an unmigrated account is asked to
     * migrate, and any other failure offers retry, support and (for a server error) logout.
     */
    fun handleAuthState(state: AuthState) {
        when (state) {
            is AuthState.Empty -> setLoadingState(false, null)
            is AuthState.Subscription.SubscriptionResult.SingleSubscription -> {
                // The loading overlay stays on while the dashboard starts; the flags clear the old
                // task so back cannot return here, and finishing this activity closes it too.
                setLoadingState(true, null)
                loginViewModel.userExperiments.getUserGroupForSpeedTestAndRegister()
                startActivity(Intent(activity, DashboardActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                activity?.finish()
            }
            is AuthState.Subscription.SubscriptionResult.MultipleSubscription -> {
                setLoadingState(true, null)
                // The accounts are copied into a list; if vpnAccounts is null the loading state is
                // cleared and no dialog opens.
                val accounts = ArrayList(state.data.vpnAccounts ?: run { setLoadingState(false, null); return })
                // Ref boxes let the item listener and the OK listener share the chosen account and
                // the dialog, which is created only after the item listener exists.
                val selectedAccount = Ref.ObjectRef<UserResponse.VpnAccount>()
                val dialog = Ref.ObjectRef<AlertDialog>()
                val layout = layoutInflater.inflate(R.layout.dialog_list, null)
                val adapter = VpnAccountAdapter(requireActivity(), accounts)
                selectedPosition = -1
                layout.findViewById<ListView>(R.id.lisView).apply {
                    this.adapter = adapter
                    onItemClickListener = VpnAccountItemClickListener(selectedAccount, accounts, this@UserOnBoardingFragment, dialog, adapter)
                }
                dialog.element = MaterialAlertDialogBuilder(requireActivity()).setTitle(R.string.title_select_account)
                    .setCancelable(false).setView(layout)
                    .setPositiveButton(R.string.ok, VpnLoginClickListener(this, selectedAccount, state)).create()
                dialog.element.show()
                // OK starts disabled until an account is chosen; getButton only returns a button
                // after show(), hence this order.
                dialog.element.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
            }
            is AuthState.Subscription.NoSubscriptionState.NoSubscription -> {
                setLoadingState(true, null)
                checkPermission(MoveToIapAction(state.email, state.via, "", state.uuid), R.id.userOnBoardingFragment)
            }
            is AuthState.Failure.CredentialError -> {
                // Loading stays on under these non-cancelable dialogs, so the user has to pick one
                // of the buttons.
                setLoadingState(true, null)
                MaterialAlertDialogBuilder(requireActivity()).setTitle(R.string.title_migration_required)
                    .setMessage(R.string.desc_migration_required).setCancelable(false)
                    .setPositiveButton(R.string.proceed, SessionRatingDialogClickListener(this, state))
                    .setNegativeButton(R.string.txt_logout, DialogButtonClickListener(this)).create().show()
            }
            is AuthState.Failure.LoginError -> {
                setLoadingState(true, null)
                MaterialAlertDialogBuilder(requireActivity()).setTitle(R.string.failure_migrating_email)
                    .setMessage(state.email).setCancelable(false)
                    .setPositiveButton(R.string.retry, DialogActionListener(PlanSelectionHandler(this, state) as (String) -> Unit, state.via))
                    .setNegativeButton(R.string.txt_logout, LogoutDialogClickListener(LogoutReasonHandler(this) as (String) -> Unit, state.via))
                    .create().show()
            }
            is AuthState.Failure.ServerError, is AuthState.Failure.UnknownError, is AuthState.Failure.NetworkError -> {
                // All three failures share this dialog; only ServerError adds the neutral logout
                // button.
                setLoadingState(true, null)
                MaterialAlertDialogBuilder(requireActivity()).apply {
                    setTitle(R.string.alert)
                    setMessage(R.string.unable_to_fetch_user_detail)
                    setCancelable(false)
                    setPositiveButton(R.string.retry, RatingPromptClickListener(state, this@UserOnBoardingFragment))
                    setNegativeButton(R.string.cta_talk_to_support, DialogOptionListener(this, this@UserOnBoardingFragment))
                    if (state is AuthState.Failure.ServerError) setNeutralButton(R.string.txt_logout, DashboardDialogClickListener(this@UserOnBoardingFragment))
                }.create().show()
            }
            else -> Unit
        }
    }

    /**
     * A null result, a non-OK result code or missing data does nothing; data without an
     * authorization response sets UnknownError on mutableUiState.
     */
    fun handleWebLoginResult(result: ActivityResult?) {
        result?.let {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { dataIntent ->
                    val response = AuthorizationResponse.fromIntent(dataIntent)

                    if (response != null) {
                        loginViewModel.handleAuthResult(AuthAction.GenerateAccessToken(response, "login form"))
                    } else {
                        loginViewModel.mutableUiState.value = AuthState.Failure.UnknownError.INSTANCE
                    }
                }
            }
        }
    }

}
