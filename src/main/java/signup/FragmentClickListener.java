/*
 * Click listener shared by two screens, with the constructor picking which. For the sign-up
 * fragment it submits the typed email to the view model; for BririRaFragment it switches split
 * tunneling to the all-apps mode. Both branches read the binding through the fragment and tolerate
 * it being null.
 */
package signup;

import android.text.Editable;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.databinding.FragmentSignupBinding;
import app.databinding.BririRaBinding;

import app.settings.SimpleState;

import views.ViewUtils;

import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment;
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailViewModel;
import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment;

public final class FragmentClickListener implements View.OnClickListener {

  // 0 for the sign-up fragment, 1 for the split tunneling fragment
  public final int type;
  public final Object target;

  public FragmentClickListener(SignUpWithEmailFragment fragment) {
    type = 0;
    target = fragment;
  }

  public FragmentClickListener(BririRaFragment fragment) {
    type = 1;
    target = fragment;
  }

  @java.lang.Override()
  public final void onClick(android.view.View it) {
    // Type 0 is the sign-up branch. Every other value, in practice 1 from the BririRaFragment
    // constructor, takes the default branch.
    switch (type) {
      case 0: {
        SignUpWithEmailFragment fragment = (SignUpWithEmailFragment) target;
        SignUpWithEmailViewModel viewModel = fragment.getViewModel();
        FragmentSignupBinding binding = (FragmentSignupBinding) fragment.getBinding();
        Editable text;
        AppCompatEditText emailInput;
        // With no binding or no input field, text is null, and String.valueOf then passes the
        // four-letter string "null" to signUp.
        if (binding != null && (emailInput = binding.inputField) != null) {
          text = emailInput.getText();
        } else {
          text = null;
        }
        viewModel.signUp(String.valueOf(text), false);
        fragment.setLoadingState(false, null);
        return;
      }
      default: {
        BririRaFragment fragment = (BririRaFragment) target;
        BririRaBinding binding = (BririRaBinding) fragment.getBinding();
        CheckedTextView offCheck;
        // isOff is true only when the All apps check view exists and is checked, and then the
        // click does nothing. A null binding still runs the view-model steps.
        boolean isOff = binding != null && (offCheck = binding.ctvAllApps) != null && offCheck.isChecked();
        if (!isOff) {
          fragment.getViewModel().onEvent(SimpleState.DoneState.INSTANCE);
          // Fetched again after the event, so a binding that went null meanwhile skips the view
          // updates.
          binding = (BririRaBinding) fragment.getBinding();
          if (binding != null) {
            if (binding.rvAllowedApps != null) {
              // Hides both app lists and leaves All apps as the one checked option of the three.
              ViewUtils.setVisible(binding.rvAllowedApps, false);
            }
            if (binding.rvDoNotAllowedApps != null) {
              ViewUtils.setVisible(binding.rvDoNotAllowedApps, false);
            }
            if (binding.ctvAllowedApps != null) {
              binding.ctvAllowedApps.setChecked(false);
            }
            if (binding.ctvAllApps != null) {
              binding.ctvAllApps.setChecked(true);
            }
            if (binding.ctvDisallowedApps != null) {
              binding.ctvDisallowedApps.setChecked(false);
            }
          }
          fragment.getViewModel().setTunnelMode("split_tunnel_status_off");
          fragment.getViewModel().onEvent(SimpleState.IdleState.INSTANCE);
        }
        return;
      }
    }
  }
}
