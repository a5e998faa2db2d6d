/*
 * Sets up the consent screen once its view exists. It reads the email and via arguments and
 * derives emailMissing from via. It underlines the two link texts and attaches click listeners to
 * the accept, terms, privacy and close views. It also takes over system back for the view's
 * lifetime, and handleBackPress uses emailMissing to choose between a warning dialog and finishing
 * the host activity.
 */
package com.gartedex.ui.permissions.userconsent

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.consent.ConsentClickListener
import app.consent.UserConsentBaseFragment
import app.consent.UserConsentFragmentArgs
import app.dialog.DismissOnClickListener
import app.dialog.NavigateOnClickListener
import recycler.emptyview.ConsentClickListener as AcceptClickListener
import app.onboarding.ActionClickListener
import app.ui.callbacks.ClickActionListener
import app.databinding.LayoutUserConsentBinding
import com.gartedex.huawei.free.vpn.proxy.R
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@AndroidEntryPoint
class UserConsentFragment : UserConsentBaseFragment<LayoutUserConsentBinding>(LayoutUserConsentBinding::inflate) {

    /**
     * This view model is scoped to this fragment, so it is a separate instance from the one
     * UserConsentActivity holds.
     */
    val viewModel: UserConsentViewModel by viewModels()
    private var args: UserConsentFragmentArgs? = null
    @JvmField var emailMissing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the required "email" and "via" navigation arguments
        args = arguments?.let { bundle ->
            bundle.classLoader = UserConsentFragmentArgs::class.java.classLoader
            // Each key must be present and hold a non-null string, or an IllegalArgumentException
            // is thrown. A null arguments bundle skips every check and leaves args null.
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("via")) {
                throw IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue")
            }
            val via = bundle.getString("via")
                ?: throw IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.")
            UserConsentFragmentArgs(email, via)
        }
        // Example: via = "web" gives false. Null args makes via null and so gives true, and an
        // empty via also gives true.
        emailMissing = args?.via.isNullOrEmpty()

        // The fallback is reached only when args is null, since a parsed email is never null.
        var clickableTextString = args?.email ?: ""

        // If binding is null, the safe calls skip all of this wiring silently.
        binding?.btnAccept?.setOnClickListener(
            AcceptClickListener(
                this,
                clickableTextString
            )
        )

        binding?.tvServiceTerms?.run {
            // The OR keeps the existing paint flags and only adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding?.tvPrivacyPolicy?.run {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding?.tvServiceTerms?.setOnClickListener(ConsentClickListener(this))
        binding?.tvPrivacyPolicy?.setOnClickListener(ClickActionListener(this))
        binding?.btnClose?.setOnClickListener(ActionClickListener(this))

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // It is enabled from the start, so it replaces the default back behaviour while
        // registered.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
    }

    /**
     * Handles the back press event.
     * If a "via" value was passed, an alert dialog is displayed to warn the user before leaving.
     * Otherwise the current activity is finished.
     */
    fun handleBackPress() {
        // A non-empty via shows the dialog, while null args or an empty via finishes the activity
        // at once.
        if (!emailMissing) {
            activity?.let { fragmentActivity ->
                MaterialAlertDialogBuilder(fragmentActivity)
                    .setTitle(getString(R.string.title_warning_on_back_press))
                    .setMessage(getString(R.string.des_warning_on_back_press))
                    .setCancelable(false)
                    .setPositiveButton(
                        activity?.getString(R.string.cta_back_press_continue),
                        DismissOnClickListener.instance
                    )
                    .setNegativeButton(
                        activity?.getString(R.string.cta_back_press_close),
                        NavigateOnClickListener(false, null, this, 0)
                    )
                    .create()
                    .show()
            }

        } else {
            // Nothing happens if the fragment is no longer attached to an activity.
            activity?.finish()
        }
    }
}
