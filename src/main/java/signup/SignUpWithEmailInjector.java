/*
 * Injection target: the generated component is cast to it to fill a SignUpWithEmailFragment.
 */
package signup;

import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment;

public interface SignUpWithEmailInjector {
  void inject(SignUpWithEmailFragment fragment);
}
