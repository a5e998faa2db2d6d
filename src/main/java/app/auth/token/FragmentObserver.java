/*
 * Routes LiveData updates to one of four screens, chosen by constructor: login form errors,
 * verification events, auth state for cities, and split-tunnel status strings for BririRaFragment.
 * Each branch casts both the held fragment and the incoming value to the types its screen expects,
 * so an observer must be registered only on LiveData of the matching value type. View access goes
 * through bindings that may be null once the view is gone, and then that part of the update is
 * skipped.
 */
package app.auth.token;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentVerifyBinding;
import app.databinding.FragmentLoginBinding;
import app.databinding.BririRaBinding;
import app.alretia.RefreshAppsRunnable;
import app.ui.handlers.VerifyEvent;
import views.ViewUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.ui.auth.login.LoginFragment;
import com.gartedex.ui.auth.signup.verification.VerifyFragment;
import com.gartedex.ui.locations.ui.cities.CitiesFragment;
import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment;

import java.util.Objects;

public final class FragmentObserver implements Observer {
    /**
     * 0 is login, 1 is verify, 2 is cities and 3 is BririRa. The default branch serves 3, since no
     * constructor sets any other value.
     */
    public final int type;
    public final Object fragment;

    public FragmentObserver(LoginFragment fragment) {
        this.type = 0;
        this.fragment = fragment;
    }

    public FragmentObserver(VerifyFragment fragment) {
        this.type = 1;
        this.fragment = fragment;
    }

    public FragmentObserver(CitiesFragment fragment) {
        this.type = 2;
        this.fragment = fragment;
    }

    public FragmentObserver(BririRaFragment bririRaFragment) {
        this.type = 3;
        this.fragment = bririRaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentLoginBinding viewBinding;
        switch (type) {
            case 0:
                LoginFragment fragment = (LoginFragment) this.fragment;
                LoginFormState loginFormState = (LoginFormState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null state is ignored. Only usernameError is applied here; passwordError and
                // isDataValid are not read.
                if (loginFormState != null) {
                    Integer usernameError = loginFormState.usernameError;
                    // A null error clears the field's message. Otherwise usernameError is a string
                    // resource id and is resolved with getString.
                    if (usernameError == null) {
                        viewBinding = fragment.getViewBinding();

                        TextInputLayout textInputLayout = viewBinding == null ? null : viewBinding.tilUsername;
                        if (textInputLayout != null)
                            textInputLayout.setError(null);
                    } else {
                        viewBinding = fragment.getViewBinding();

                        TextInputLayout textInputLayout = viewBinding == null ? null : viewBinding.tilUsername;
                        if (textInputLayout != null)
                            textInputLayout.setError(fragment.getString(usernameError.intValue()));
                    }
                }
                break;
            case 1:
                VerifyFragment verifyFragment = (VerifyFragment) this.fragment;
                VerifyEvent verifyEvent = (VerifyEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
                if (verifyEvent != null) {
                    FragmentVerifyBinding verifyBinding = verifyFragment.getBinding();
                    View btnVerify = verifyBinding == null ? null : verifyBinding.btnVerify;
                    // The verify button is enabled only while the latest event is a Message2. Any
                    // other event type disables it.
                    if (btnVerify != null)
                        btnVerify.setEnabled(verifyEvent instanceof VerifyEvent.Message2);

                    if (verifyEvent instanceof VerifyEvent.Message2) {
                        VerifyEvent.Message2 message = (VerifyEvent.Message2) verifyEvent;
                        // Each Message2 submits its text together with the fragment's email.
                        verifyFragment.submitCode(verifyFragment.getEmail(), message.text);
                    }
                }
                break;

            case 2:
                CitiesFragment citiesFragment = (CitiesFragment) this.fragment;
                app.connect.AuthState state = (app.connect.AuthState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(citiesFragment, "this$0");
                // Unlike the other branches, which skip a null value, this one throws on a null
                // state before delegating.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(state, "it");
                citiesFragment.handleAuthState(state, citiesFragment.getViewModel());
                break;

            default:
                BririRaFragment bririRaFragment = (BririRaFragment) this.fragment;
                String it = (String) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                Objects.requireNonNull(bririRaFragment);
                // The switch matches it.hashCode() against the hash of each known status string,
                // and equals then confirms the match. A different string with the same hash
                // therefore falls through, and any string not listed leaves the screen unchanged.
                switch (it.hashCode()) {
                    case -1701869068:
                        // For status off, the progress bar is hidden, each list is hidden only
                        // when it is currently visible, and the whole content area is hidden.
                        if (it.equals("split_tunnel_status_off")) {
                            BririRaBinding progressBinding = bririRaFragment.getBinding();

                            ProgressBar progressBar = progressBinding == null ? null : progressBinding.progressBar;
                            if (progressBar != null)
                                ViewUtils.setVisible(progressBar, false);
                            BririRaBinding allowedBinding = bririRaFragment.getBinding();
                            if (allowedBinding != null) {
                                RecyclerView recyclerView = allowedBinding.rvAllowedApps;

                                if (recyclerView != null && ViewUtils.isVisible(recyclerView)) {
                                    ViewUtils.setVisible(recyclerView, false);
                                }
                            }
                            BririRaBinding doNotAllowedBinding = bririRaFragment.getBinding();
                            if (doNotAllowedBinding != null) {
                                RecyclerView rvDoNotAllowedAppsList = doNotAllowedBinding.rvDoNotAllowedApps;

                                if (rvDoNotAllowedAppsList != null && ViewUtils.isVisible(rvDoNotAllowedAppsList)) {
                                    ViewUtils.setVisible(rvDoNotAllowedAppsList, false);
                                }
                            }
                            bririRaFragment.setContentVisible(false);
                            break;
                        }
                        break;
                    case -543691849:
                        if (it.equals("split_tunnel_do_not_allowed_apps")) {
                            // pendingUpdate is set before the runnable is built. The delayed
                            // refresh therefore receives false here, and true in the allowed-apps
                            // branch.
                            bririRaFragment.pendingUpdate = false;
                            // An unset section throws an UninitializedPropertyAccessException
                            // naming the property, so this status must not arrive before the
                            // section is assigned.
                            if (bririRaFragment.allAppsSectionForDoNotAllowedApps == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allAppsSectionForDoNotAllowedApps");
                                throw null;
                            }

                            // With an empty list, loading and both lists are hidden, and a
                            // RefreshAppsRunnable is posted to the main thread 300 ms later.
                            // Otherwise the allowed list is hidden and the do-not-allowed list is
                            // faded in.
                            if (bririRaFragment.allAppsSectionForDoNotAllowedApps.isListEmpty()) {
                                bririRaFragment.hideLoadingAndLists();
                                new Handler(Looper.getMainLooper()).postDelayed(new RefreshAppsRunnable(bririRaFragment, bririRaFragment.pendingUpdate), 300);
                            } else {
                                BririRaBinding allowedBinding = bririRaFragment.getBinding();

                                RecyclerView rvAllowedAppsList = (allowedBinding != null) ? allowedBinding.rvAllowedApps : null;
                                if (rvAllowedAppsList != null)
                                    ViewUtils.setVisible(rvAllowedAppsList, false);
                                BririRaBinding doNotAllowedBinding = bririRaFragment.getBinding();

                                RecyclerView rvDoNotAllowedAppsList = doNotAllowedBinding == null ? null : doNotAllowedBinding.rvDoNotAllowedApps;
                                if (rvDoNotAllowedAppsList != null)
                                    ViewUtils.fadeIn(rvDoNotAllowedAppsList);

                            }
                            // Content is made visible in both branches, including while the
                            // delayed refresh is still pending.
                            bririRaFragment.setContentVisible(true);
                            break;
                        }
                        break;
                    case -1881987973:
                        if (it.equals("split_tunnel_allowed_apps")) {
                            // This mirrors the do-not-allowed branch with the two lists swapped
                            // and pendingUpdate set to true.
                            bririRaFragment.pendingUpdate = true;
                            if (bririRaFragment.allAppsSectionForAllowedApps == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allAppsSectionForAllowedApps");
                                throw null;
                            }

                            if (bririRaFragment.allAppsSectionForAllowedApps.isListEmpty()) {
                                bririRaFragment.hideLoadingAndLists();
                                new Handler(Looper.getMainLooper()).postDelayed(new RefreshAppsRunnable(bririRaFragment, bririRaFragment.pendingUpdate), 300);
                            } else {
                                BririRaBinding doNotAllowedBinding = bririRaFragment.getBinding();

                                RecyclerView rvDoNotAllowedAppsList = doNotAllowedBinding == null ? null : doNotAllowedBinding.rvDoNotAllowedApps;
                                if (rvDoNotAllowedAppsList != null)
                                    ViewUtils.setVisible(rvDoNotAllowedAppsList, false);
                                BririRaBinding allowedBinding = bririRaFragment.getBinding();

                                RecyclerView rvAllowedAppsList = allowedBinding == null ? null : allowedBinding.rvAllowedApps;
                                if (rvAllowedAppsList != null)
                                    ViewUtils.fadeIn(rvAllowedAppsList);
                            }

                            bririRaFragment.setContentVisible(true);
                            break;
                        }
                        break;
                }

        }
    }
}
