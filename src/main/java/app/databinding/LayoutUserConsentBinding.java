package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout_user_consent: the terms to accept.
 */
public final class LayoutUserConsentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvServiceTerms;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final MaterialButton btnAccept;
    @NonNull
    public final MaterialButton btnClose;

    private LayoutUserConsentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvServiceTerms, @NonNull TextView tvPrivacyPolicy, @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnClose) {
        this.rootView = rootView;
        this.tvServiceTerms = tvServiceTerms;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.btnAccept = btnAccept;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_user_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static LayoutUserConsentBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.tv_service_terms;
            TextView tvServiceTerms = rootView.findViewById(id);
            if (tvServiceTerms == null) break missing;
            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) break missing;
            id = R.id.btn_accept;
            MaterialButton btnAccept = rootView.findViewById(id);
            if (btnAccept == null) break missing;
            id = R.id.btn_close;
            MaterialButton btnClose = rootView.findViewById(id);
            if (btnClose == null) break missing;
            return new LayoutUserConsentBinding((ConstraintLayout) rootView, tvServiceTerms, tvPrivacyPolicy, btnAccept, btnClose);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
