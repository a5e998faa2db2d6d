package signup;

import app.databinding.FragmentSignupBinding;

import app.keyboard.KeyboardUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment;

/**
 * A Runnable for two unrelated targets. The type picks which one, as set by the constructor. (The
 * management thread's kind is left out: OpenVPN's management thread is not in the tree.)
 */
public final class DeferredAction implements Runnable {

  // 0 for the sign-up fragment, 1 for the management thread
  public final int type;
  public final Object target;

  public DeferredAction(SignUpWithEmailFragment fragment) {
    type = 0;
    target = fragment;
  }

  @java.lang.Override()
  public final void run() {
    switch (type) {
      case 0: {
        SignUpWithEmailFragment fragment = (SignUpWithEmailFragment) target;
        FragmentSignupBinding binding = (FragmentSignupBinding) fragment.getBinding();
        // This does nothing when the binding or the input is null.
        if (binding != null) {
          TextInputEditText emailInput = binding.inputField;
          if (emailInput != null) {
            KeyboardUtils.INSTANCE.showKeyboard(emailInput, fragment.requireContext());
          }
        }
        return;
      }
      default:
        return;
    }
  }
}
