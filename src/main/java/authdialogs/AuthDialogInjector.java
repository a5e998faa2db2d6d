package authdialogs;

import com.gartedex.ui.auth.faLogin.FALoginFragment;

/**
 * AuthBindingFragment casts its component to this type and calls it once.
 */
public interface AuthDialogInjector {
    void injectFALoginFragment(FALoginFragment fragment);
}
