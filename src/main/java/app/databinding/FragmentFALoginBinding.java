package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.gartedex.huawei.free.vpn.proxy.R;

/**
 * View binding of fragment_f_a_login: the TV's QR code, address and device code.
 */
public final class FragmentFALoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    private FragmentFALoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFALoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_f_a_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view the layout lacks. */
    @NonNull
    public static FragmentFALoginBinding bind(@NonNull View rootView) {
        int id = 0;
        missing:
        {
            id = R.id.qrCodeIV;
            AppCompatImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) break missing;
            id = R.id.progressBarLoginTV;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missing;
            id = R.id.authUrlTV;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) break missing;
            id = R.id.deviceCodeTV;
            AppCompatTextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missing;
            return new FragmentFALoginBinding((ConstraintLayout) rootView, iconImage, progressBar, titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
