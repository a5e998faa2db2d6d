package app.auth.token;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.ui.auth.login.LoginFragment;

import app.databinding.LoginBinding;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public final TextInputEditText editText;

    public PasswordFocusListener(LoginFragment fragment, TextInputEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginFragment fragment = this.fragment;
        TextInputEditText editText = this.editText;
        int defaultState = LoginFragment.DEFAULT_STATE;
        wl.i_2.e(fragment, "this$0");
        wl.i_2.e(editText, "$this_apply");
        LoginBinding binding = (LoginBinding) fragment.viewBinding;

        TextInputLayout it =
                (binding == null) ? null : binding.tilPassword;

        if (it != null) {
            // Without focus the toggle is only shown when a password was entered.
            if (!hasFocus) {
                it.setPasswordVisibilityToggleEnabled(!(binding != null && binding.etPassword != null && binding.etPassword.length() == 0));
            } else {
                it.setPasswordVisibilityToggleEnabled(true);
            }
        }

        // Without focus, the border is always off. With focus, it is on unless the password field
        // is known to be empty.
        boolean z = false;
        if (hasFocus) {
            LoginBinding currentBinding = (LoginBinding) fragment.viewBinding;
            // A missing binding counts as non-empty here, so the border is drawn.
            z = !(currentBinding != null && currentBinding.etPassword != null && currentBinding.etPassword.length() == 0);
        }
        fragment.setFocusBorder(editText, z);
    }
}
