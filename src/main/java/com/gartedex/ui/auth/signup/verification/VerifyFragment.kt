/*
 * Drives a three-box verification-code screen. onViewCreated reads the required email argument,
 * starts the resend countdown and the screen-shown analytics event only on first creation, and
 * wires observers, click listeners and per-box input handlers. CodeTextWatcher moves focus forward
 * as each box fills and, on every edit of the third box, pushes either the joined code or a
 * dismiss event into the view model's code input. CodeKeyListener handles delete by clearing the
 * current box or stepping back to clear the previous one. A flag written in onSaveInstanceState
 * tells a recreated screen not to restart the countdown.
 */
package com.gartedex.ui.auth.signup.verification

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.FragmentVerifyBinding
import com.gartedex.huawei.free.vpn.proxy.R
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AnalyticsEvent
import app.ui.handlers.ActionClickListener
import app.ui.handlers.BaseHiltBindingFragment
import app.ui.handlers.DialogClickListener
import app.ui.handlers.FocusRunnable
import app.ui.handlers.LiveDataObserver
import app.ui.handlers.OpenMailAppsClickListener
import app.ui.handlers.ResendCountDownTimer
import app.ui.handlers.ResultObserver
import app.ui.handlers.TimerState
import app.ui.handlers.VerifyEmailAction
import app.ui.handlers.VerifyEvent
import app.ui.handlers.VerifyFragmentArgs
import javax.inject.Inject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import app.auth.token.FragmentObserver
import app.auth.token.FragmentStateObserver
import app.auth.token.ViewClickListener
import app.payment.PaymentViewModel

@AndroidEntryPoint
class VerifyFragment : BaseHiltBindingFragment<FragmentVerifyBinding>(FragmentVerifyBinding::inflate) {
    /**
     * Built in onViewCreated; stays null when no argument bundle was supplied at all, while a
     * bundle lacking the email throws instead.
     */
    var args: VerifyFragmentArgs? = null
    /** The email the code was sent to; empty without arguments. */
    val email: String get() = args?.email ?: ""
    @JvmField var isResending: Boolean = false
    /**
     * True when onViewCreated finds the flag written by onSaveInstanceState, meaning an earlier
     * instance already started the countdown and logged the screen.
     */
    var isScreenRecreated: Boolean = false

    @Inject
    lateinit var billingClientLifecycle: PaymentViewModel

    val viewModel: VerifyViewModel by viewModels()

    var messageText: String = ""

    companion object {
        const val NONE: Int = 0
    }

    /**
     * Attached to each code box along with the box that should receive focus next; the third box
     * has no next box and assembles the full code instead.
     */
    inner class CodeTextWatcher(
        val currentView: View?,
        val nextView: View?,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Runs after every edit, including the clears done by CodeKeyListener. A single character
         * gives the box the focused border. Example: boxes holding 4, 7 and 2 join to 472, length
         * 3, so Message2 is posted; with the second box empty the join is 42, length 2, so Dismiss
         * is posted.
         */
        override fun afterTextChanged(editable: Editable) {
            var emailCode = ""
            val length = editable.toString().length
            if (length == 1) {
                currentView?.let {
                    it.background = ContextCompat
                        .getDrawable(it.context, R.drawable.bg_bordered_focused)
                }
            }
            when (currentView?.id) {
                // The first two boxes only pass focus on once they hold one character; emptying
                // them posts nothing.
                R.id.ed_verification_1, R.id.ed_verification_2 -> {
                    if (length == 1) {
                        nextView?.requestFocus()
                    }
                }
                R.id.ed_verification_3 -> {
                    emailCode += binding?.verificationLayout?.edVerification1?.text.toString() + binding?.verificationLayout?.edVerification2?.text.toString() + binding?.verificationLayout?.edVerification3?.text.toString()
                    if (emailCode.length == 3) viewModel.mutableCodeInput.value =
                        VerifyEvent.Message2(emailCode)
                    else viewModel.mutableCodeInput.value = VerifyEvent.Dismiss.INSTANCE
                }
            }
        }
    }

    /**
     * Handles the delete key for one box, given the box to step back to; the first box gets null
     * and never steps back.
     */
    class CodeKeyListener(
        val currentField: EditText?,
        val previousField: EditText?,
    ) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Despite its name this is true for key-down events; a null event counts as neither.
            val flagUp = (event?.action ?: -1) == KeyEvent.ACTION_DOWN
            val keyPress = keyCode == KeyEvent.KEYCODE_DEL
            if (flagUp && keyPress) {
                // Delete in an empty box other than the first clears the previous box, resets both
                // borders and moves focus back, so one press both steps back and removes the last
                // digit. Returning true consumes the key.
                if (currentField?.id != R.id.ed_verification_1 &&
                    currentField?.text.toString().isEmpty()
                ) {
                    previousField?.text = null
                    previousField?.let {
                        it.background = ContextCompat.getDrawable(
                            it.context,
                            R.drawable.bg_bordered_light_grey,
                        )
                    }

                    currentField?.let {
                        it.background = ContextCompat.getDrawable(
                            it.context,
                            R.drawable.bg_bordered_light_grey,
                        )
                    }
                    previousField?.requestFocus()
                    return true
                }
            }
            // Delete in a non-empty box clears it in place and keeps focus; for the third box the
            // resulting text change makes CodeTextWatcher post Dismiss, since the joined code is
            // no longer 3 characters.
            if (flagUp && keyPress && !currentField?.text.isNullOrEmpty()) {
                currentField?.text = null
                currentField?.let {
                    it.background = ContextCompat.getDrawable(
                        it.context,
                        R.drawable.bg_bordered_light_grey,
                    )
                }
                return true
            }
            // Other keys, and delete on an empty first box, fall through to default handling.
            return false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the flag's presence matters; onViewCreated reads it back under the same key.
        outState.putBoolean("is screen recreated", true)
    }

    override val progressBar: ProgressBar? get() = binding?.loading

    override val root: ViewGroup? get() = binding?.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsed by hand: a bundle without the email key, or with a null email, throws
        // IllegalArgumentException; no bundle at all leaves args null.
        args = arguments?.let {
            it.setClassLoader(VerifyFragmentArgs::class.java.classLoader)
            if (!it.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = it.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            VerifyFragmentArgs(email)
        }

        billingClientLifecycle.create()

        // False on first creation because savedInstanceState is null; true after recreation with
        // saved state.
        isScreenRecreated = savedInstanceState?.getBoolean("is screen recreated", false) ?: false

        binding?.verificationLayout?.code1Layout?.post(FocusRunnable(this))

        // Resend starts disabled; nothing in onViewCreated enables it.
        binding?.btnResend?.isEnabled = false

        viewModel.events.observe(viewLifecycleOwner, LiveDataObserver(this))
        // Formatted once with the email, empty if args is null, and reused for both the analytics
        // event and the on-screen text.
        messageText = getString(R.string.dynamic_text, args?.email ?: "")
        // Skipped on recreation so a rotation neither restarts the countdown nor logs the screen a
        // second time.
        if (!isScreenRecreated) {
            // The events observer was registered just above, so it receives this state before the
            // countdown begins.
            viewModel.mutableEvents.value = TimerState.Started.INSTANCE
            ResendCountDownTimer(viewModel)
                .start()
            viewModel.analytics.sink.track(AnalyticsEvent.ShowVerificationScreen(messageText))
        }

        binding?.tvEmail?.text = messageText

        // Tied to viewLifecycleOwner so these observers stop with the view while the view model's
        // data outlives it.
        viewModel.codeInput.observe(viewLifecycleOwner, FragmentObserver(this))
        viewModel.resendState.observe(viewLifecycleOwner, FragmentStateObserver(this))
        viewModel.verificationState.observe(viewLifecycleOwner, ResultObserver(this))


        binding?.btnVerify?.setOnClickListener(ViewClickListener(this))

        binding?.btnResend?.setOnClickListener(ActionClickListener(this))

        // On a television UI mode the mail-app button is hidden, though its click listener is
        // still attached below.
        context?.let {
            val uiModeManager: UiModeManager =
                it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                binding?.btnMail?.visibility = View.GONE
            }
        }

        binding?.btnMail?.setOnClickListener(OpenMailAppsClickListener(this))

        // Forward links run from box 1 to 2 to 3 for typing and backward links from 3 to 2 to 1
        // for delete; the third box has no next box and the first no previous one.
        binding?.verificationLayout?.let {
            it.edVerification1?.addTextChangedListener(CodeTextWatcher(it.edVerification1, it.edVerification2))
            it.edVerification2?.addTextChangedListener(CodeTextWatcher(it.edVerification2, it.edVerification3))
            it.edVerification3?.addTextChangedListener(CodeTextWatcher(it.edVerification3, null))
            it.edVerification1?.setOnKeyListener(CodeKeyListener(it.edVerification1, null))
            it.edVerification2?.setOnKeyListener(CodeKeyListener(it.edVerification2, it.edVerification1))
            it.edVerification3?.setOnKeyListener(CodeKeyListener(it.edVerification3, it.edVerification2))
        }
    }

    /**
     * Shows a single-button alert; does nothing when the fragment has no activity.
     */
    fun showDialog(title: String, message: String) {
        activity?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    getString(R.string.ok),
                    DialogClickListener.VERIFY_DIALOG,
                ).create()
                .show()
        }

    }

    /**
     * Logs the sign-up request, then runs the verification action on the io dispatcher inside
     * viewModelScope, so the work outlives a view recreation but is cancelled when the view model
     * is cleared.
     */
    fun submitCode(email: String, code: String) {
        setLoadingState(false)
        viewModel.analytics.sink.track(AnalyticsEvent.SendSignUpRequest(email))
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
            VerifyEmailAction(viewModel, email, code).also {
                it.run()
            }
        }
    }
}
