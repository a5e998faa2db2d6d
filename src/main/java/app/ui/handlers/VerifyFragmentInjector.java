/*
 * Injection entry point that the component must implement for injectFragment's cast.
 */
package app.ui.handlers;

import com.gartedex.ui.auth.signup.verification.VerifyFragment;

public interface VerifyFragmentInjector {
    public void injectVerifyFragment(VerifyFragment fragment);
}
