package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_user_onboarding: the slides and the log-in and sign-up buttons.
 */
public final class FragmentUserOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ViewPager2 onBoardViewPager;
    @NonNull
    public final LinearLayout layoutDotsV22;
    @NonNull
    public final TabLayout layoutDots;
    @NonNull
    public final TextView previous;
    @NonNull
    public final TextView next;
    @NonNull
    public final MaterialButton btnClose;
    @NonNull
    public final MaterialButton btnSignUp;
    @NonNull
    public final MaterialButton btnLogin;
    @NonNull
    public final ProgressBar loading;

    private FragmentUserOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ViewPager2 onBoardViewPager, @NonNull LinearLayout layoutDotsV22, @NonNull TabLayout layoutDots, @NonNull TextView previous, @NonNull TextView next, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnSignUp, @NonNull MaterialButton btnLogin, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.onBoardViewPager = onBoardViewPager;
        this.layoutDotsV22 = layoutDotsV22;
        this.layoutDots = layoutDots;
        this.previous = previous;
        this.next = next;
        this.btnClose = btnClose;
        this.btnSignUp = btnSignUp;
        this.btnLogin = btnLogin;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static FragmentUserOnboardingBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.content_container;
            LinearLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) break missing;
            id = R.id.on_board_view_pager;
            ViewPager2 onBoardViewPager = rootView.findViewById(id);
            if (onBoardViewPager == null) break missing;
            id = R.id.layout_dots_v22;
            LinearLayout layoutDotsV22 = rootView.findViewById(id);
            if (layoutDotsV22 == null) break missing;
            id = R.id.layout_dots;
            TabLayout layoutDots = rootView.findViewById(id);
            if (layoutDots == null) break missing;
            id = R.id.previous;
            TextView previous = rootView.findViewById(id);
            if (previous == null) break missing;
            id = R.id.next;
            TextView next = rootView.findViewById(id);
            if (next == null) break missing;
            id = R.id.btn_close;
            MaterialButton btnClose = rootView.findViewById(id);
            if (btnClose == null) break missing;
            id = R.id.btn_sign_up;
            MaterialButton btnSignUp = rootView.findViewById(id);
            if (btnSignUp == null) break missing;
            id = R.id.btn_login;
            MaterialButton btnLogin = rootView.findViewById(id);
            if (btnLogin == null) break missing;
            id = R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) break missing;
            return new FragmentUserOnboardingBinding((ConstraintLayout) rootView, contentContainer, onBoardViewPager, layoutDotsV22, layoutDots, previous, next, btnClose, btnSignUp, btnLogin, loading);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
