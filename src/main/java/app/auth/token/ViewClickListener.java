/*
 * Handles a view click in one of four modes, chosen by the constructor and kept in kind, with the
 * target cast back from Object. Mode 0 reads username and password from the login binding, passes
 * them to the view model's login and hides the keyboard. Mode 1 joins three code boxes and submits
 * the code for the fragment's email. Mode 2 posts a session-expired connection error to the home
 * screen if it is showing, and mode 3 posts a CitiesScrollTask, pings the country's cities and
 * attaches the locations observer if needed.
 */
package app.auth.token;

import app.connect.AuthAction;
import app.locations.cities.CitiesObserver;
import tasks.CitiesScrollTask;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.databinding.CitiesBinding;
import app.databinding.FragmentVerifyBinding;
import app.databinding.FragmentLoginBinding;
import app.databinding.OtpInputBinding;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.login.LoginFragment;
import com.gartedex.ui.auth.login.LoginViewModel;
import com.gartedex.ui.auth.signup.verification.VerifyFragment;
import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.locations.ui.cities.CitiesFragment;

import java.util.ArrayList;

public final class ViewClickListener implements View.OnClickListener {
    // 0: login, 1: verify code, 2: session expired, 3: cities.
    public final int kind;
    /**
     * Holds the fragment or activity given to the constructor; its type must match kind, or the
     * cast in onClick throws.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Shared null default for the last text read in modes 0 and 1.
        Editable editable = null;
        switch (this.kind) {
            case 0: {
                LoginFragment fragment = (LoginFragment) this.target;
                LoginViewModel viewModel = fragment.getViewModel();
                FragmentLoginBinding binding = fragment.getViewBinding();
                Editable text;
                AppCompatEditText emailInput;
                // A missing binding or field leaves text null, and String.valueOf then yields the
                // string "null".
                if (binding != null && (emailInput = binding.username) != null) {
                    text = emailInput.getText();
                } else {
                    text = null;
                }
                String usernameOrEmail = String.valueOf(text);
                FragmentLoginBinding currentBinding = fragment.getViewBinding();
                if (currentBinding != null) {
                    AppCompatEditText passwordInput = currentBinding.password;
                    if (passwordInput != null) {
                        editable = passwordInput.getText();
                    }
                }
                viewModel.login(usernameOrEmail, String.valueOf(editable));
                fragment.hideKeyboard();
                return;
            }
            case 1: {
                VerifyFragment fragment = (VerifyFragment) this.target;
                FragmentVerifyBinding binding = fragment.getBinding();
                Editable firstText;
                OtpInputBinding codeInput;
                EditText firstDigit;
                // Each box is read through a fresh getBinding call with its own null chain; a
                // missing box contributes null.
                if (binding != null && (codeInput = binding.verificationLayout) != null && (firstDigit = codeInput.edVerification1) != null) {
                    firstText = firstDigit.getText();
                } else {
                    firstText = null;
                }
                FragmentVerifyBinding secondBinding = fragment.getBinding();
                Editable secondText;
                OtpInputBinding secondCodeInput;
                EditText secondDigit;
                if (secondBinding != null && (secondCodeInput = secondBinding.verificationLayout) != null
                        && (secondDigit = secondCodeInput.edVerification2) != null) {
                    secondText = secondDigit.getText();
                } else {
                    secondText = null;
                }
                FragmentVerifyBinding thirdBinding = fragment.getBinding();
                if (thirdBinding != null) {
                    OtpInputBinding thirdCodeInput = thirdBinding.verificationLayout;
                    if (thirdCodeInput != null) {
                        EditText thirdDigit = thirdCodeInput.edVerification3;
                        if (thirdDigit != null) {
                            editable = thirdDigit.getText();
                        }
                    }
                }
                // Concatenation keeps box order: boxes holding 4, 0 and 7 give "407", and a
                // missing box adds the text "null".
                String code = "" + firstText + secondText + editable;
                // The email comes from the fragment itself, not from the view.
                fragment.submitCode(fragment.getEmail(), code);
                return;
            }
            case 2: {
                DashboardActivity activity = (DashboardActivity) this.target;
                // Looks up whatever fragment the navigation host currently shows.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                // Only the home screen gets the error; with any other fragment shown, the click
                // does nothing.
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).getViewModel().getUiEvents()
                            .setValue(new AuthAction.ConnectionFailure.ConnectionError(R.string.error_session_expired, "Dashboard"));
                }
                return;
            }
            // Reached for kind 3, the only value the constructors set besides 0, 1 and 2.
            default: {
                CitiesFragment fragment = (CitiesFragment) this.target;
                CitiesBinding binding = fragment.getBinding2();
                if (binding != null) {
                    ViewGroup container = binding.contentContainer;
                    if (container != null) {
                        // Posting defers the task to the container's message queue, so it runs
                        // after the current click handling finishes.
                        container.post(new CitiesScrollTask(fragment));
                    }
                }
                // Pings every location of the country passed in the fragment's arguments, as
                // cities.
                fragment.getViewModel().pingLocations((ArrayList) fragment.getArgs().country.getLocations(), AtomBPC.LocationType.City.INSTANCE);
                // The observer is tied to the view lifecycle, so it is removed when the view is
                // destroyed. One is added only while none is registered, as the pull to refresh does.
                if (!fragment.getViewModel().getLocations().hasObservers()) {
                    fragment.getViewModel().getLocations().observe(fragment.getViewLifecycleOwner(), new CitiesObserver(fragment));
                }
                return;
            }
        }
    }

    /**
     * Each constructor fixes kind to the mode for its target type.
     */
    public ViewClickListener(LoginFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public ViewClickListener(VerifyFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public ViewClickListener(DashboardActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public ViewClickListener(CitiesFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }
}
