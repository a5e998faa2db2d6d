/*
 * Deferred UI action chosen by kind. Kind 0 focuses the first OTP digit field of a VerifyFragment
 * and then opens the soft keyboard on it; any other kind clears the animation of a
 * MaterialCardView owner.
 */
package app.ui.handlers;

import android.widget.EditText;

import app.databinding.FragmentVerifyBinding;
import app.databinding.OtpInputBinding;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.ui.auth.signup.verification.VerifyFragment;

import app.keyboard.KeyboardUtils;

public final class FocusRunnable implements Runnable {

    public final int kind;
    /**
     * Its runtime type must match kind, because run casts it without checking.
     */
    public final Object owner;

    @Override
    public void run() {
       switch (kind) {
         case 0 : {
             VerifyFragment verifyFrag = (VerifyFragment) owner;
             FragmentVerifyBinding binding = verifyFrag.binding;
             // Any link of the binding chain may be null; that step is then skipped without error.
             if (binding != null) {
                 OtpInputBinding otpInput = binding.verificationLayout;
                 if (otpInput != null) {
                     EditText firstDigit = otpInput.edVerification1;
                     if (firstDigit != null) {
                         firstDigit.requestFocus();
                     }
                 }
             }
             // The binding is read again instead of reused, so the keyboard step sees its current
             // value.
             binding = verifyFrag.binding;
             if (binding != null) {
                 OtpInputBinding otpInput = binding.verificationLayout;
                 if (otpInput != null) {
                     EditText firstDigit = otpInput.edVerification1;
                     if (firstDigit != null) {
                         // requireContext throws IllegalStateException if the fragment is no
                         // longer attached when this runs.
                         KeyboardUtils.INSTANCE.showKeyboard(firstDigit, verifyFrag.requireContext());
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
