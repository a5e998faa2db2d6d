/*
 * Declares one inject method that receives a LoginFragment instance.
 */
package app.auth.token;

import com.gartedex.ui.auth.login.LoginFragment;

public interface LoginFragmentInjector {
    void inject(LoginFragment loginFragment);
}
