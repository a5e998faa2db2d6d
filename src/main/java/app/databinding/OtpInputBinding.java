package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.gartedex.huawei.free.vpn.proxy.R;

/**
 * View binding of layout_otp_input: the three digits of the emailed code.
 */
public final class OtpInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout code1Layout;
    @NonNull
    public final EditText edVerification1;
    @NonNull
    public final EditText edVerification2;
    @NonNull
    public final EditText edVerification3;

    private OtpInputBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout code1Layout, @NonNull EditText edVerification1, @NonNull EditText edVerification2, @NonNull EditText edVerification3) {
        this.rootView = rootView;
        this.code1Layout = code1Layout;
        this.edVerification1 = edVerification1;
        this.edVerification2 = edVerification2;
        this.edVerification3 = edVerification3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_otp_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static OtpInputBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.code1_layout;
            FrameLayout code1Layout = rootView.findViewById(id);
            if (code1Layout == null) break missing;
            id = R.id.ed_verification_1;
            EditText edVerification1 = rootView.findViewById(id);
            if (edVerification1 == null) break missing;
            id = R.id.ed_verification_2;
            EditText edVerification2 = rootView.findViewById(id);
            if (edVerification2 == null) break missing;
            id = R.id.ed_verification_3;
            EditText edVerification3 = rootView.findViewById(id);
            if (edVerification3 == null) break missing;
            return new OtpInputBinding((LinearLayout) rootView, code1Layout, edVerification1, edVerification2, edVerification3);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
