package signup;

import app.databinding.MainContentBinding;

import inputs.InputExtKt;

import com.google.android.material.textfield.TextInputEditText;
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment;

import de.blinkt.openvpn.core.OpenVpnManagementThread;

/**
 * A Runnable for two unrelated targets. The type picks which one, as set by the constructor.
 */
public final class DeferredAction implements Runnable {

  // 0 for the sign-up fragment, 1 for the management thread
  public final int type;
  public final Object target;

  public DeferredAction(SignUpWithEmailFragment fragment) {
    type = 0;
    target = fragment;
  }

  public DeferredAction(OpenVpnManagementThread managementThread) {
    type = 1;
    target = managementThread;
  }

  @java.lang.Override()
  public final void run() {
    switch (type) {
      case 0: {
        SignUpWithEmailFragment fragment = (SignUpWithEmailFragment) target;
        MainContentBinding binding = (MainContentBinding) fragment.binding;
        // This does nothing when the binding or the input is null.
        if (binding != null) {
          TextInputEditText emailInput = binding.emailInput;
          if (emailInput != null) {
            InputExtKt.showKeyboard(emailInput);
          }
        }
        return;
      }
      default:
        OpenVpnManagementThread.a((OpenVpnManagementThread) target);
        return;
    }
  }
}
