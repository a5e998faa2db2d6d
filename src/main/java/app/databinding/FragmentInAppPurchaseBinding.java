package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_in_app_purchase: the store plans, Subscribe, the terms and the loading
 * indicator.
 */
public final class FragmentInAppPurchaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout cvParent;
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final RecyclerView rvPlans;
    @NonNull
    public final MaterialButton btnSubscribe;
    @NonNull
    public final TextView tvAboutSubscription;
    @NonNull
    public final TextView tvServiceTerms;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final ProgressBar loading;

    private FragmentInAppPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cvParent, @NonNull ImageButton btnClose, @NonNull RecyclerView rvPlans, @NonNull MaterialButton btnSubscribe, @NonNull TextView tvAboutSubscription, @NonNull TextView tvServiceTerms, @NonNull TextView tvPrivacyPolicy, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.cvParent = cvParent;
        this.btnClose = btnClose;
        this.rvPlans = rvPlans;
        this.btnSubscribe = btnSubscribe;
        this.tvAboutSubscription = tvAboutSubscription;
        this.tvServiceTerms = tvServiceTerms;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_in_app_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static FragmentInAppPurchaseBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.cv_parent;
            FrameLayout cvParent = rootView.findViewById(id);
            if (cvParent == null) break missing;
            id = R.id.btn_close;
            ImageButton btnClose = rootView.findViewById(id);
            if (btnClose == null) break missing;
            id = R.id.rv_plans;
            RecyclerView rvPlans = rootView.findViewById(id);
            if (rvPlans == null) break missing;
            id = R.id.btn_subscribe;
            MaterialButton btnSubscribe = rootView.findViewById(id);
            if (btnSubscribe == null) break missing;
            id = R.id.tv_about_subscription;
            TextView tvAboutSubscription = rootView.findViewById(id);
            if (tvAboutSubscription == null) break missing;
            id = R.id.tv_service_terms;
            TextView tvServiceTerms = rootView.findViewById(id);
            if (tvServiceTerms == null) break missing;
            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) break missing;
            id = R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) break missing;
            return new FragmentInAppPurchaseBinding((ConstraintLayout) rootView, cvParent, btnClose, rvPlans, btnSubscribe, tvAboutSubscription, tvServiceTerms, tvPrivacyPolicy, loading);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
