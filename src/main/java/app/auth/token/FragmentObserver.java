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

/**
 * The constructor fixes type, and type picks the cast in onChanged. Emitted values must match:
 * LoginFormState, VerifyEvent, AuthState or String.
 */
public final class FragmentObserver implements Observer {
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
                int defaultState = LoginFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null form state leaves the errors as they are. Only usernameError is applied
                // here.
                if (loginFormState != null) {
                    Integer usernameError = loginFormState.usernameError;
                    if (usernameError == null) {
                        viewBinding = (FragmentLoginBinding) fragment.getViewBinding();

                        TextInputLayout textInputLayout = viewBinding == null ? null : viewBinding.tilUsername;
                        if (textInputLayout != null)
                            textInputLayout.setError(null);
                    } else {
                        viewBinding = (FragmentLoginBinding) fragment.getViewBinding();

                        TextInputLayout textInputLayout2 = viewBinding == null ? null : viewBinding.tilUsername;
                        if (textInputLayout2 != null)
                            textInputLayout2.setError(fragment.getString(usernameError.intValue()));
                    }
                }
                break;
            case 1:
                VerifyFragment fragment2 = (VerifyFragment) this.fragment;
                VerifyEvent verifyEvent = (VerifyEvent) obj;
                int noneState = VerifyFragment.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (verifyEvent != null) {
                    FragmentVerifyBinding familyCodeViewBinding = (FragmentVerifyBinding) fragment2.getBinding();
                    View btnNext = familyCodeViewBinding == null ? null : familyCodeViewBinding.btnVerify;
                    if (btnNext != null)
                        btnNext.setEnabled(verifyEvent instanceof VerifyEvent.Message2);

                    if (verifyEvent instanceof VerifyEvent.Message2) {
                        VerifyEvent.Message2 message2 = (VerifyEvent.Message2) verifyEvent;
                        // Each Message2 submits its text together with the fragment's email.
                        fragment2.submitCode(fragment2.getEmail(), message2.text);
                    }
                }
                break;

            case 2:
                CitiesFragment citiesFragment = (CitiesFragment) this.fragment;
                app.connect.AuthState state = (app.connect.AuthState) obj;
                int defaultPosition = CitiesFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(citiesFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(state, "it");
                citiesFragment.handleAuthState(state, citiesFragment.getViewModel());
                break;

            default:
                BririRaFragment fragment4 = (BririRaFragment) this.fragment;
                String it = (String) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                int initialState = BririRaFragment.INITIAL_STATE;
                Objects.requireNonNull(fragment4);
                // Matching on hashCode alone is not enough, because distinct strings can share a
                // hash. Each case confirms with equals, and unknown strings change nothing.
                switch (it.hashCode()) {
                    case -1701869068:
                        if (it.equals("split_tunnel_status_off")) {
                            // When the status is off, the progress bar, both app lists and the
                            // content are all hidden.
                            BririRaBinding viewBinding2 = (BririRaBinding) fragment4.getBinding();

                            ProgressBar progressBar = viewBinding2 == null ? null : viewBinding2.progressBar;
                            if (progressBar != null)
                                ViewUtils.setVisible(progressBar, false);
                            BririRaBinding viewBinding3 = (BririRaBinding) fragment4.getBinding();
                            if (viewBinding3 != null) {
                                RecyclerView recyclerView = viewBinding3.rvAllowedApps;

                                if (recyclerView != null && ViewUtils.isVisible(recyclerView)) {
                                    ViewUtils.setVisible(recyclerView, false);
                                }
                            }
                            BririRaBinding viewBinding4 = (BririRaBinding) fragment4.getBinding();
                            if (viewBinding4 != null) {
                                RecyclerView rvDoNotAllowedAppsList = viewBinding4.rvDoNotAllowedApps;

                                if (rvDoNotAllowedAppsList != null && ViewUtils.isVisible(rvDoNotAllowedAppsList)) {
                                    ViewUtils.setVisible(rvDoNotAllowedAppsList, false);
                                }
                            }
                            fragment4.setContentVisible(false);
                            break;
                        }
                        break;
                    case -543691849:
                        if (it.equals("split_tunnel_do_not_allowed_apps")) {
                            // The flag records which list was requested. The delayed refresh
                            // receives it.
                            fragment4.pendingUpdate = false;
                            if (fragment4.allAppsSectionForDoNotAllowedApps == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allAppsSectionForDoNotAllowedApps");
                                // The section must be set before this status arrives. The code
                                // never continues with it unset, since at worst throw null raises
                                // a NullPointerException.
                                throw null;
                            }

                            // An empty section means the apps are not ready yet. The lists are
                            // hidden and a refresh is retried after 300 ms.
                            if (fragment4.allAppsSectionForDoNotAllowedApps.isListEmpty()) {
                                fragment4.hideLoadingAndLists();
                                boolean pendingUpdate = fragment4.pendingUpdate;
                                new Handler(Looper.getMainLooper()).postDelayed(new RefreshAppsRunnable(fragment4, pendingUpdate), 300);
                            } else {
                                BririRaBinding viewBinding5 = (BririRaBinding) fragment4.getBinding();

                                RecyclerView rvAllowedAppsList = (viewBinding5 != null) ? viewBinding5.rvAllowedApps : null;
                                if (rvAllowedAppsList != null)
                                    ViewUtils.setVisible(rvAllowedAppsList, false);
                                BririRaBinding viewBinding6 = (BririRaBinding) fragment4.getBinding();

                                RecyclerView rvDoNotAllowedAppsList = viewBinding6 == null ? null : viewBinding6.rvDoNotAllowedApps;
                                if (rvDoNotAllowedAppsList != null)
                                    ViewUtils.fadeIn(rvDoNotAllowedAppsList);

                            }
                            fragment4.setContentVisible(true);
                            break;
                        }
                        break;
                    case -1881987973:
                        if (it.equals("split_tunnel_allowed_apps")) {
                            // Mirrors the do-not-allowed branch, with the flag set to true and the
                            // list roles swapped.
                            fragment4.pendingUpdate = true;
                            if (fragment4.allAppsSectionForAllowedApps == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allAppsSectionForAllowedApps");
                                throw null;
                            }

                            if (fragment4.allAppsSectionForAllowedApps.isListEmpty()) {
                                fragment4.hideLoadingAndLists();
                                boolean pendingUpdate = fragment4.pendingUpdate;
                                new Handler(Looper.getMainLooper()).postDelayed(new RefreshAppsRunnable(fragment4, pendingUpdate), 300);
                            } else {
                                BririRaBinding viewBinding7 = (BririRaBinding) fragment4.getBinding();

                                RecyclerView rvDoNotAllowedAppsList = viewBinding7 == null ? null : viewBinding7.rvDoNotAllowedApps;
                                if (rvDoNotAllowedAppsList != null)
                                    ViewUtils.setVisible(rvDoNotAllowedAppsList, false);
                                BririRaBinding viewBinding8 = (BririRaBinding) fragment4.getBinding();

                                RecyclerView rvAllowedAppsList = viewBinding8 == null ? null : viewBinding8.rvAllowedApps;
                                if (rvAllowedAppsList != null)
                                    ViewUtils.fadeIn(rvAllowedAppsList);
                            }

                            fragment4.setContentVisible(true);
                            break;
                        }
                        break;
                }

        }
    }
}
