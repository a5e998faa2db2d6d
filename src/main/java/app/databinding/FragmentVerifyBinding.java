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

/**
 * View binding of fragment_verify: the code, Verify, Resend with its countdown and the mail-app button.
 */
public final class FragmentVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final MaterialButton btnVerify;
    @NonNull
    public final MaterialButton btnResend;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final MaterialButton btnMail;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final OtpInputBinding verificationLayout;

    private FragmentVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEmail, @NonNull MaterialButton btnVerify, @NonNull MaterialButton btnResend, @NonNull TextView tvTimer, @NonNull MaterialButton btnMail, @NonNull ProgressBar loading, @NonNull OtpInputBinding verificationLayout) {
        this.rootView = rootView;
        this.tvEmail = tvEmail;
        this.btnVerify = btnVerify;
        this.btnResend = btnResend;
        this.tvTimer = tvTimer;
        this.btnMail = btnMail;
        this.loading = loading;
        this.verificationLayout = verificationLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static FragmentVerifyBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) break missing;
            id = R.id.btn_verify;
            MaterialButton btnVerify = rootView.findViewById(id);
            if (btnVerify == null) break missing;
            id = R.id.btn_resend;
            MaterialButton btnResend = rootView.findViewById(id);
            if (btnResend == null) break missing;
            id = R.id.tv_timer;
            TextView tvTimer = rootView.findViewById(id);
            if (tvTimer == null) break missing;
            id = R.id.btn_mail;
            MaterialButton btnMail = rootView.findViewById(id);
            if (btnMail == null) break missing;
            id = R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) break missing;
            id = R.id.verification_layout;
            View verificationLayoutView = rootView.findViewById(id);
            if (verificationLayoutView == null) break missing;
            OtpInputBinding verificationLayout = OtpInputBinding.bind(verificationLayoutView);
            return new FragmentVerifyBinding((ConstraintLayout) rootView, tvEmail, btnVerify, btnResend, tvTimer, btnMail, loading, verificationLayout);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
