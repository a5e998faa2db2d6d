/*
 * Plain view holder with no binding logic. The constructor receives every view of the layout,
 * keeps five of them in public fields, and getRoot returns the CoordinatorLayout it was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * View holder rooted at a CoordinatorLayout. It exposes the menu and support buttons, the
 * notification icon and the progress bar.
 */
public final class CardLayoutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppCompatImageView idMenuSupport;

    @NonNull
    public final AppCompatImageView menu;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameters are stored under other names: backButton becomes idMenuSupport, closeButton
     * becomes menu, image becomes notificationIcon and progress becomes progressBar.
     */
    public CardLayoutBinding(@NonNull CoordinatorLayout root,
                                   @NonNull RelativeLayout background,
                                   @NonNull AppCompatImageView backButton,
                                   @NonNull MaterialCardView card1,
                                   @NonNull MaterialCardView card2,
                                   @NonNull AppCompatImageView closeButton,
                                   @NonNull ImageView image,
                                   @NonNull TextView message,
                                   @NonNull ProgressBar progress,
                                   @NonNull TextView title,
                                   @NonNull Toolbar toolbar1) {
        this.root = root;
        this.idMenuSupport = backButton;
        this.menu = closeButton;
        this.notificationIcon = image;
        this.progressBar = progress;
    }

    /**
     * Returns the CoordinatorLayout passed in, typed as a plain View as the ViewBinding interface
     * requires.
     */
    @Override @NonNull
    public View getRoot() {
        return root;
    }
}
