package app.auth.token;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.ui.auth.login.LoginFragment;

import app.databinding.FragmentLoginBinding;

public final class UsernameFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public final TextInputEditText editText;

    public UsernameFocusListener(LoginFragment fragment, TextInputEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$this_apply");
        FragmentLoginBinding binding = fragment.getViewBinding();

        TextInputLayout it = ((binding == null) ? null : binding.tilUsername);
        if (it != null) {
            // The end icon is hidden while the username field is empty.
            boolean isEmpty = binding != null && binding.username != null && binding.username.length() == 0;
            it.setEndIconVisible(!isEmpty);
        }
        // Without focus, usernameEmpty stays true and no focus border is drawn. With focus, the
        // border appears only when the username is not empty.
        boolean usernameEmpty = true;
        if (hasFocus) {
            FragmentLoginBinding currentBinding = fragment.getViewBinding();
            // If the binding is gone, usernameEmpty becomes false, so the border is drawn.
            usernameEmpty = (currentBinding != null && currentBinding.username != null && currentBinding.username.length() == 0);
        }
        fragment.setFocusBorder(editText, !usernameEmpty);
    }
}
