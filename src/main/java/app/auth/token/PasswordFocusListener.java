/*
 * Updates the login password field when it gains or loses focus. The fragment's binding drives the
 * password visibility toggle, and the fragment's focus border is set on the edit text.
 */
package app.auth.token;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.ui.auth.login.LoginFragment;

import app.databinding.FragmentLoginBinding;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public final TextInputEditText editText;

    public PasswordFocusListener(LoginFragment fragment, TextInputEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$this_apply");
        FragmentLoginBinding binding = fragment.getViewBinding();

        TextInputLayout it =
                (binding == null) ? null : binding.tilPassword;

        if (it != null) {
            // Without focus the toggle is only shown when a password was entered.
            if (!hasFocus) {
                // An absent binding or password leaves the toggle enabled. Only a password of
                // length 0 disables it.
                it.setPasswordVisibilityToggleEnabled(!(binding != null && binding.password != null && binding.password.length() == 0));
            } else {
                it.setPasswordVisibilityToggleEnabled(true);
            }
        }

        // The border is drawn only with focus and a non-empty password, and without focus it is
        // always cleared. If the binding is gone while the field has focus, the border is drawn.
        boolean showBorder = false;
        if (hasFocus) {
            FragmentLoginBinding currentBinding = fragment.getViewBinding();
            showBorder = !(currentBinding != null && currentBinding.password != null && currentBinding.password.length() == 0);
        }
        fragment.setFocusBorder(editText, showBorder);
    }
}
