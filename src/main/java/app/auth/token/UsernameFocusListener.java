package app.auth.token;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.ui.auth.login.LoginFragment;

import app.databinding.LoginBinding;

public final class UsernameFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public final TextInputEditText editText;

    public UsernameFocusListener(LoginFragment fragment, TextInputEditText editText) {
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

        TextInputLayout it = ((binding == null) ? null : binding.tilUsername);
        if (it != null) {
            // The end icon is hidden while the username field is empty.
            boolean isEmpty = binding != null && binding.etUsername != null && binding.etUsername.length() == 0;
            it.setEndIconVisible(!isEmpty);
        }
        // Without focus, z stays true and no focus border is drawn. With focus, the border appears
        // only when the username is not empty.
        boolean z = true;
        if (hasFocus) {
            LoginBinding currentBinding = (LoginBinding) fragment.viewBinding;
            // If the binding is gone, z becomes false, so the border is drawn.
            z = (currentBinding != null && currentBinding.etUsername != null && currentBinding.etUsername.length() == 0);
        }
        fragment.setFocusBorder(editText, !z);
    }
}
