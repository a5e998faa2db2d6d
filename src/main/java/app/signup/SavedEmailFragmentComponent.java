/*
 * Injection entry point through which a component supplies a SavedEmailFragment's dependencies.
 */
package app.signup;

import com.gartedex.ui.auth.signup.SavedEmailFragment;

public interface SavedEmailFragmentComponent {
    void injectSavedEmailFragment(SavedEmailFragment savedEmailFragment);
}
