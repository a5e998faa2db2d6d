/*
 * Screen for signing up with an email. On every edit, the typed text is checked against Android's
 * EMAIL_ADDRESS pattern and the result is written into the view model. Observers built with this
 * fragment watch emailValid and signUpState. Each click listener also receives this fragment, and
 * a deferred action runs on the input field.
 */
package com.gartedex.ui.auth.signup.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import signup.BaseViewBindingFragment
import signup.DeferredAction
import signup.FragmentClickListener
import auth.SignUpStateObserver
import app.databinding.FragmentSignupBinding
import auth.dialogs.StateObserver
import app.analytics.AnalyticsEvent
import app.auth.token.ActionClickListener
import app.auth.token.DispatchClickListener
import android.util.Patterns as EmailPatterns

open class SignUpWithEmailFragment : BaseViewBindingFragment<FragmentSignupBinding>(FragmentSignupBinding::inflate) {

    val viewModel: SignUpWithEmailViewModel by viewModels()

    companion object {

        const val DEFAULT_STATE = 0

    }

    /**
     * Resolves to null whenever binding is null.
     */
    override val progressBar: ProgressBar?
        get() = binding?.progressBar

    override val root: ViewGroup?
        get() = binding?.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action runs 100 ms after posting, while the focus request below happens right away.
        binding?.inputField?.postDelayed(DeferredAction(this), 100)

        binding?.inputField?.requestFocus()

        viewModel.analytics.sink.track(AnalyticsEvent.ViewEmailSignup)

        binding?.inputField?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {

                // This reads the field through the binding, not from editable. If the binding is
                // null, the text becomes the string "null", which fails the match and stores
                // false.
                viewModel.mutableEmailValid.setValue(
                    EmailPatterns.EMAIL_ADDRESS.matcher(binding?.inputField?.text.toString()).matches()

                )

            }

        })

        // Observers are tied to viewLifecycleOwner, so they detach when the fragment's view is
        // destroyed.
        viewModel.emailValid.observe(viewLifecycleOwner, StateObserver(this))

        binding?.actionButton?.setOnClickListener(FragmentClickListener(this))

        viewModel.signUpState.observe(viewLifecycleOwner, SignUpStateObserver(this))

        binding?.secondDividerView?.setOnClickListener(DispatchClickListener(this))

        binding?.dividerView?.setOnClickListener(ActionClickListener(this))

    }

}
