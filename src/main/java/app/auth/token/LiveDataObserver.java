/*
 * Handles two LiveData streams, chosen by constructor. A Boolean enables the login button on
 * LoginFragment, and an AuthState on HomeFragment is turned into the next login step. The held
 * fragment and the value are cast by type, so each observer must be attached to LiveData of the
 * matching value type.
 */
package app.auth.token;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.ui.auth.login.LoginFragment;
import com.gartedex.ui.auth.login.LoginViewModel;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import api.response.UserResponse;
import app.connect.AuthState;
import app.databinding.FragmentLoginBinding;

public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object fragment;

    public LiveDataObserver(LoginFragment fragment) {
        this.type = 0;
        this.fragment = fragment;
    }

    public LiveDataObserver(HomeFragment fragment) {
        this.type = 1;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                LoginFragment fragment = (LoginFragment) this.fragment;
                Boolean it = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                FragmentLoginBinding loginBinding = fragment.getViewBinding();

                Button btnLogin = (loginBinding == null) ? null : loginBinding.btnLogin;
                if (btnLogin != null) {
                    // The value is checked only when the button exists, so a null Boolean with the
                    // button present throws here.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    btnLogin.setEnabled(it.booleanValue());
                }

                // The username error is cleared on every update, whether the button was just
                // enabled or disabled.
                FragmentLoginBinding currentBinding = fragment.getViewBinding();

                TextInputLayout tilUsername = (currentBinding == null) ? null : currentBinding.tilUsername;
                if (tilUsername != null)
                    tilUsername.setError(null);
                break;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                AuthState authState = (AuthState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");

                // Authenticated stops loading and asks for user info with the default method. Mask
                // 1 replaces the null method with LoginMethod.Default.INSTANCE.
                if (authState instanceof AuthState.Authenticated) {
                    homeFragment.setLoadingState(false, null);
                    homeFragment.getLoginViewModel().handleAuthResult(new AuthAction.GetUserInfo(null, 1));

                } else if (authState instanceof AuthState.PasswordRequired) {
                    homeFragment.setLoadingState(false, null);

                    LoginViewModel loginViewModel = homeFragment.getLoginViewModel();
                    AuthState.PasswordRequired passwordRequired = (AuthState.PasswordRequired) authState;
                    UserResponse.LoginCredentials vpnCredentials = passwordRequired.loggedInUser.getVpnCredentials();
                    // Missing VPN credentials or a null username both become an empty string, so
                    // the event always gets a non-null username.
                    String username = vpnCredentials != null ? vpnCredentials.getUsername() : null;
                    LoginEvent.FetchPasswordFlow fetchPasswordFlow = new LoginEvent.FetchPasswordFlow(username == null ? "" : username, passwordRequired.loggedInUser, false, false, null, 24);
                    loginViewModel.handleEvent(fetchPasswordFlow);
                } else if (authState instanceof AuthState.AccountSelectionRequired) {

                    homeFragment.showAccountSwitchDialog(((AuthState.AccountSelectionRequired) authState).userVpnAccounts, homeFragment.getViewModel());
                }
                break;
        }
    }
}
