/*
 * Offers the user Google account emails through the credentials hint picker as soon as the view is
 * created, then routes the picker result. A chosen credential's ID becomes the sign-up email
 * passed to the view model, while a cancelled or failed picker goes to the new-email action
 * through checkPermission. A saved-state flag keeps recreation from launching the picker twice.
 * The required via argument is read in onViewCreated and is passed to trackSignUp on every result.
 * A background initial load is started, and sign-up state is observed for the life of the view.
 */
package com.gartedex.ui.auth.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.signup.BaseHiltBindingFragment
import app.signup.EmailStateObserver
import app.signup.SavedEmailFragmentArgs
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailViewModel
import app.databinding.ProgressLayoutBinding
import kotlinx.coroutines.launch

class SavedEmailFragment :
    BaseHiltBindingFragment<ProgressLayoutBinding>(BindingInflater) {
    /**
     * Assigned in onAttach, so it is valid before onViewCreated builds the credentials client from
     * it.
     */
    private lateinit var mActivity: Activity

    private val viewModel: SignUpWithEmailViewModel by viewModels()
    override val progressBar get() = binding?.progressBar
    override val root get() = binding?.contentLayout

    /**
     * Assigned in onViewCreated and read in onActivityResult, so a result must not arrive before
     * the view has been created.
     */
    private lateinit var via: String

    /**
     * Written to and read back from the saved-instance bundle, so it survives recreation.
     */
    private var hintPickerStarted = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_HINT_PICKER_STARTED, hintPickerStarted)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val intentCredential =
            data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
        // With RESULT_OK but no credential, email becomes "" and password is true, because a null
        // idTokens makes the check compare null with true.
        if (resultCode == Activity.RESULT_OK) {
            val email = intentCredential?.id ?: ""
            // Only a credential that carries an empty ID token list counts as false
            val password =
                if (intentCredential?.idTokens?.isEmpty() == true) {
                    false
                } else {
                    true
                }
            viewModel.trackSignUp(via)
            viewModel.signUp(email, password)
        } else {
            // Reached on any result other than RESULT_OK, such as the user dismissing the picker.
            viewModel.trackSignUp(via)
            checkPermission(
                ActionOnlyNavDirections(R.id.action_newEmail),
                R.id.savedEmailFragment
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = (context as Activity)
    }

    companion object {
        const val DEFAULT_CODE = 0
        private const val KEY_HINT_PICKER_STARTED = "hint_picker_started"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // A fragment with no arguments bundle gets an empty via. A bundle without via, or with a
        // null via, throws IllegalArgumentException.
        val args = if (bundle == null) {
            null
        } else {
            bundle.classLoader = SavedEmailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("via")) {
                throw IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue")
            }
            val viaArgument = bundle.getString("via")
                ?: throw IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.")
            SavedEmailFragmentArgs(viaArgument)
        }
        via = args?.via ?: ""
        val mCredentialsClient = Credentials.getClient(mActivity)
        val hintRequest = HintRequest.Builder()
            .setEmailAddressIdentifierSupported(true)
            .setAccountTypes(IdentityProviders.GOOGLE)
            .setIdTokenRequested(true)
            .build()
        // A view restored from saved state keeps the picker it already started; a fresh view,
        // such as on returning here with Back, starts it again.
        hintPickerStarted = savedInstanceState?.getBoolean(KEY_HINT_PICKER_STARTED) == true
        if (!hintPickerStarted) {
            // The flag is set before launching, so a failed launch is not retried after restore.
            hintPickerStarted = true
            val intent = mCredentialsClient.getHintPickerIntent(hintRequest)
            try {
                // Uses request code 1 with no fill-in intent and zero flags. The picker's answer
                // arrives in onActivityResult.
                startIntentSenderForResult(intent.intentSender, 1, null, 0, 0, 0, null)
            } catch (e: Exception) {
                // If the picker cannot start, this follows the same route as a cancelled pick.
                checkPermission(
                    ActionOnlyNavDirections(R.id.action_newEmail),
                    R.id.savedEmailFragment
                )
            }
        }

        // Starts the view model's initial load on its background dispatcher
        val model = viewModel
        // The job runs in viewModelScope, so it is tied to the view model rather than to this
        // view.
        model.viewModelScope.launch(model.dispatcherProvider.io) {
            model.loadInitialData()
        }

        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.signUpState.observe(viewLifecycleOwner, EmailStateObserver(this))
    }
}
