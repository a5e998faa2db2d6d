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
 * View binding of fragment_signup: the email field, the terms links and Next.
 */
public final class FragmentSignupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextView secondDividerView;
    @NonNull
    public final TextView dividerView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ProgressBar progressBar;

    private FragmentSignupBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText inputField, @NonNull TextView secondDividerView, @NonNull TextView dividerView, @NonNull MaterialButton actionButton, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.emailLayout = emailLayout;
        this.inputField = inputField;
        this.secondDividerView = secondDividerView;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static FragmentSignupBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.email_layout;
            TextInputLayout emailLayout = rootView.findViewById(id);
            if (emailLayout == null) break missing;
            id = R.id.user_email;
            TextInputEditText inputField = rootView.findViewById(id);
            if (inputField == null) break missing;
            id = R.id.tv_service_terms;
            TextView secondDividerView = rootView.findViewById(id);
            if (secondDividerView == null) break missing;
            id = R.id.tv_policy;
            TextView dividerView = rootView.findViewById(id);
            if (dividerView == null) break missing;
            id = R.id.btn_next;
            MaterialButton actionButton = rootView.findViewById(id);
            if (actionButton == null) break missing;
            id = R.id.loading;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missing;
            return new FragmentSignupBinding((ConstraintLayout) rootView, emailLayout, inputField, secondDividerView, dividerView, actionButton, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
