package app.ui.handlers;

import android.widget.EditText;

import app.databinding.FragmentVerifyBinding;
import app.databinding.OtpInputBinding;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.ui.auth.signup.verification.VerifyFragment;

import app.keyboard.KeyboardUtils;

/**
 * Deferred focus step for the verify screen. The only constructor sets kind 0 and stores a
 * VerifyFragment as owner.
 */
public final class FocusRunnable implements Runnable {

    public final int kind;
    public final Object owner;

    @Override
    public void run() {
       switch (kind) {
         case 0 : {
             VerifyFragment verifyFrag = (VerifyFragment) owner;
             int none = VerifyFragment.NONE;
             // The binding and each view are null-checked, so running after the view is destroyed
             // does nothing instead of throwing.
             FragmentVerifyBinding binding = (FragmentVerifyBinding) verifyFrag.binding;
             if (binding != null) {
                 OtpInputBinding otpInput = binding.verificationLayout;
                 if (otpInput != null) {
                     EditText etCode1 = otpInput.edVerification1;
                     if (etCode1 != null) {
                         etCode1.requestFocus();
                     }
                 }
             }
             binding = (FragmentVerifyBinding) verifyFrag.binding;
             if (binding != null) {
                 OtpInputBinding otpInput = binding.verificationLayout;
                 if (otpInput != null) {
                     EditText etCode2 = otpInput.edVerification1;
                     if (etCode2 != null) {
                         KeyboardUtils.INSTANCE.showKeyboard(etCode2, verifyFrag.requireContext());
                     }
                 }
             }
         }

           break;
         default: {
             ((MaterialCardView) owner).clearAnimation();
         }
           break;
       }
    }

    public FocusRunnable(VerifyFragment owner) {
        kind = 0;
        this.owner = owner;
    }


}
