/*
 * Login screen that fills in the form from navigation arguments, validates what the user typed and
 * hands a login event to the view model. onViewCreated seeds the fields, wires the click, focus
 * and editor listeners, and observes three view-model streams for the lifetime of the view. Every
 * edit to either field sends both values to updateSubmitState. attemptLogin builds a
 * LoginFormState and publishes it. Only when that state is valid does it send LaunchLoginFlow and
 * hide the keyboard. The forgot-password action opens the link directly, or on a TV shows it as a
 * QR code.
 */
package com.gartedex.ui.auth.login

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.qr.QRCodeActivity
import tasks.ActionRunnable
import android.view.inputmethod.InputMethodManager
import app.databinding.FragmentLoginBinding
import app.auth.token.ActionClickListener
import app.auth.token.DispatchClickListener
import app.auth.token.FragmentObserver
import app.auth.token.FragmentStateObserver
import app.auth.token.LiveDataObserver
import app.auth.token.Navigation
import app.auth.token.ToggleClickListener
import app.auth.token.ViewClickListener
import app.background.ShareLinkHelper
import app.auth.token.BaseBindingFragment
import app.auth.token.LoginEditorActionListener
import app.auth.token.LoginEvent
import app.auth.token.LoginFormState
import app.auth.token.LoginFragmentArgs
import app.auth.token.PasswordFocusListener
import app.auth.token.UsernameFocusListener

class LoginFragment : BaseBindingFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), so the observers registered in onViewCreated read
     * back the same instance that attemptLogin and the text watchers write to.
     */
    val viewModel: LoginViewModel by viewModels()
    val loginFragmentArgs: LoginFragmentArgs by navArgs()
    var pendingRequest = -1
    /**
     * Both overrides read through viewBinding, so they yield null whenever no binding exists.
     */
    override val progressBar: ProgressBar? get() = viewBinding?.loading
    override val root: ViewGroup? get() = viewBinding?.root

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        "received $uri"
    }

    override fun onResume() {
        super.onResume()
    }

    fun openForgotPassword() {
        context?.let {
            // The TV branch depends only on the current UI mode type, not on screen size.
            val modeManager = it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                // On TV the link is shown as a QR code instead of being opened
                val bundle = Bundle()
                bundle.putString("data", it.getString(R.string.url_app_link, "forgotpassword"))
                val url = it.getString(R.string.url_app_link, "forgotpassword")
                // QRCodeActivity receives the raw link under "data" and the ShareLinkHelper result
                // under "barCodeUrl".
                bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(it, url))
                startActivity(Intent(it, QRCodeActivity::class.java).putExtras(bundle))
            } else {
                openUrl(getString(R.string.url_app_link, "forgotpassword"))
            }

        }
    }



    fun scrollToView(view: EditText?) {
        // Posting to the root defers ActionRunnable until the current UI-thread work, including
        // layout, has finished; with no binding nothing is posted.
        viewBinding?.root?.post(ActionRunnable(view))
    }


    fun attemptLogin() {
        val usernameOrEmail = binding?.username?.text.toString()
        val password = binding?.password?.text.toString()
        // Checks run in order: the username classification wins over the password check. For
        // example, an empty password with input classified as Retry yields only the
        // invalid_username error.
        val formState = when {
            viewModel.classifyLoginInput(usernameOrEmail) == Navigation.Back.INSTANCE -> {
                LoginFormState(R.string.invalid_email, null, false, 6)
            }
            viewModel.classifyLoginInput(usernameOrEmail) == Navigation.Retry.INSTANCE -> {
                LoginFormState(R.string.invalid_username, null, false, 6)
            }
            else -> {
                when {
                    // The only password rule here is non-emptiness, so one character passes.
                    password.length == 0 -> {
                        LoginFormState(null, R.string.invalid_password, false, 5)
                    }
                    else -> LoginFormState(null, null, true, 3)
                }
            }
        }
        // Published before the validity check so that error states also reach the observers of
        // loginState.
        viewModel.mutableLoginState.value = formState
        if (formState.isDataValid) {
            setLoadingState(false)
            // The fields are read again here, giving the same text that was validated above.
            viewModel.handleEvent(
                LoginEvent.LaunchLoginFlow(
                    binding?.username?.text.toString(),
                    binding?.password?.text.toString()
                )
            )
            // The keyboard is hidden only after a valid submission; on an error it stays open.
            hideKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when {
            // The text watchers are added further down, so these setText calls do not reach
            // updateSubmitState; the login button is therefore enabled by hand.
            loginFragmentArgs.email.isNotEmpty() && loginFragmentArgs.password.isNotEmpty() -> {
                binding?.username?.setText(loginFragmentArgs.email)
                binding?.password?.setText(loginFragmentArgs.password)
                binding?.username?.setFocusBorder(loginFragmentArgs.email.isNotEmpty())
                binding?.password?.setFocusBorder(loginFragmentArgs.password.isNotEmpty())
                binding?.btnLogin?.isEnabled = true
            }
            // With only the email prefilled, the password field is scrolled into view as the next
            // input.
            loginFragmentArgs.email.isNotEmpty() -> {
                binding?.username?.setText(loginFragmentArgs.email)
                binding?.username?.setFocusBorder(loginFragmentArgs.email.isNotEmpty())
                scrollToView(binding?.password)

            }
            else -> scrollToView(binding?.username)


        }
        binding?.forgotPassword?.setOnClickListener(ToggleClickListener(this))
        binding?.btnSignup?.setOnClickListener(ActionClickListener(this))

        binding?.chatButton?.setOnClickListener(DispatchClickListener(this))

        // All three observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed, even while the fragment lives on.
        viewModel.submitEnabled.observe(viewLifecycleOwner, LiveDataObserver(this))

        viewModel.loginState.observe(viewLifecycleOwner, FragmentObserver(this))

        viewModel.uiState.observe(viewLifecycleOwner, FragmentStateObserver(this))

        binding?.username?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Both fields are sent on every edit so the submit state always reflects the
                    // current pair, whichever field changed.
                    viewModel.updateSubmitState(
                        binding?.username?.text.toString(), binding?.password?.text.toString()
                    )
                    // The border turns on when there is text. A null text also counts as
                    // non-empty, because null != true.
                    setFocusBorder(text?.isEmpty() != true)
                }
            })
            // Inside run, this is the username EditText; the outer fragment is passed explicitly.
            setOnFocusChangeListener(UsernameFocusListener(this@LoginFragment, this))
        }

        binding?.password?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateSubmitState(
                        binding?.username?.text.toString(), binding?.password?.text.toString()
                    )
                    setFocusBorder(text?.isEmpty() != true)
                }
            })
            setOnFocusChangeListener(PasswordFocusListener(this@LoginFragment, this))
            setOnEditorActionListener(LoginEditorActionListener(this@LoginFragment))
            // Set inside the password block, so the login button gets its listener only when the
            // password view exists.
            binding?.btnLogin?.setOnClickListener(ViewClickListener(this@LoginFragment))
        }
    }

    fun hideKeyboard() {
        // Returns quietly when there is no binding. Otherwise it uses the root's window token,
        // which covers whichever field holds focus.
        val view = viewBinding?.root ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The login button's action: the same checks and login as the keyboard's Done. */
    fun performLogin() = attemptLogin()
}
