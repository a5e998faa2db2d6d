/*
 * View binding that can describe two view trees. One constructor records a ConstraintLayout-rooted
 * form with a progress bar, list and toolbar; the other records a MaterialCardView-rooted card;
 * variant tells getRoot which root to return. The static bind method builds only the card form: it
 * looks up four children by id and throws a NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentLocationBinding implements ViewBinding {
    // 0: rooted at a ConstraintLayout, 1: rooted at a MaterialCardView
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView nameText;
    /**
     * Typed Object because each constructor stores different view types here, so a caller must
     * cast according to variant.
     */
    public final Object primaryView;
    public final Object secondaryView;
    public final Object tertiaryView;

    public RecentLocationBinding(ConstraintLayout rootView,
                                 ImageView imageView,
                                 TextView textView,
                                 ProgressBar progressBar,
                                 RecyclerView recyclerView,
                                 Toolbar toolbar) {
        this.variant = 0;
        this.rootLayout = rootView;
        this.iconView = imageView;
        this.nameText = textView;
        this.primaryView = progressBar;
        this.secondaryView = recyclerView;
        this.tertiaryView = toolbar;
    }

    /**
     * In this form rootView goes to primaryView, the view getRoot returns, and main fills
     * rootLayout.
     */
    public RecentLocationBinding(MaterialCardView rootView,
                                 ImageView imageView,
                                 ConstraintLayout main,
                                 MaterialCardView cardView,
                                 TextView textView,
                                 TextView textRecentLocationName) {
        this.variant = 1;
        this.primaryView = rootView;
        this.iconView = imageView;
        this.rootLayout = main;
        this.secondaryView = cardView;
        this.nameText = textView;
        this.tertiaryView = textRecentLocationName;
    }

    @Override
    public View getRoot() {
        // Only the constructors set variant, to 0 or 1; any nonzero value takes the card branch.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return (MaterialCardView) this.primaryView;
        }
    }

    public static RecentLocationBinding bind(View rootView) {
        // i holds the id currently being looked up, so after a failed lookup the exception below
        // names it.
        int i = R.id.imageView2;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.layout_recent_container;
            ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (main != null) {
                // The root itself must be a MaterialCardView; otherwise this cast throws
                // ClassCastException before the last two lookups.
                MaterialCardView cardView = (MaterialCardView) rootView;
                i = R.id.text_recent_location;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.txt_recent_location_name;
                    TextView textRecentLocationName = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textRecentLocationName != null) {
                        // The card is passed twice, so primaryView and secondaryView refer to the
                        // same view.
                        return new RecentLocationBinding(cardView, imageView, main, cardView, textView, textRecentLocationName);
                    }
                }
            }
        }
        // Example: if only text_recent_location is absent, i still holds that id here, and the
        // message ends with its full resource name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
