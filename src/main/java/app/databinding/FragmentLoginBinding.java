package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_login: the email or username and password form.
 */
public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextInputLayout tilUsername;
    @NonNull
    public final TextInputEditText username;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final MaterialButton btnLogin;
    @NonNull
    public final TextView forgotPassword;
    @NonNull
    public final TextView btnSignup;
    @NonNull
    public final TextView chatButton;
    @NonNull
    public final ProgressBar loading;

    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout tilUsername, @NonNull TextInputEditText username, @NonNull TextInputLayout tilPassword, @NonNull TextInputEditText password, @NonNull MaterialButton btnLogin, @NonNull TextView forgotPassword, @NonNull TextView btnSignup, @NonNull TextView chatButton, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.tilUsername = tilUsername;
        this.username = username;
        this.tilPassword = tilPassword;
        this.password = password;
        this.btnLogin = btnLogin;
        this.forgotPassword = forgotPassword;
        this.btnSignup = btnSignup;
        this.chatButton = chatButton;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.til_username;
            TextInputLayout tilUsername = rootView.findViewById(id);
            if (tilUsername == null) break missing;
            id = R.id.username;
            TextInputEditText username = rootView.findViewById(id);
            if (username == null) break missing;
            id = R.id.til_password;
            TextInputLayout tilPassword = rootView.findViewById(id);
            if (tilPassword == null) break missing;
            id = R.id.password;
            TextInputEditText password = rootView.findViewById(id);
            if (password == null) break missing;
            id = R.id.btn_login;
            MaterialButton btnLogin = rootView.findViewById(id);
            if (btnLogin == null) break missing;
            id = R.id.forgot_password;
            TextView forgotPassword = rootView.findViewById(id);
            if (forgotPassword == null) break missing;
            id = R.id.btn_signup;
            TextView btnSignup = rootView.findViewById(id);
            if (btnSignup == null) break missing;
            id = R.id.chat_button;
            TextView chatButton = rootView.findViewById(id);
            if (chatButton == null) break missing;
            id = R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) break missing;
            return new FragmentLoginBinding((ConstraintLayout) rootView, tilUsername, username, tilPassword, password, btnLogin, forgotPassword, btnSignup, chatButton, loading);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
