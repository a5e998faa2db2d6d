/*
 * Builds a view binding for a LinearLayout rating row holding thumbs-down and thumbs-up cards and
 * a question text. bind checks the three ids in a fixed order and keeps the last one tried in
 * viewId. The first missing view is reported by resource name in a NullPointerException. The root
 * is stored as both rootLayout and rootLayoutAlias.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbsRatingBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  /**
   * The same object as rootLayout, since bind passes the root view for both.
   */
  public final LinearLayout rootLayoutAlias;

  public final MaterialCardView thumbsDownCard;

  public final MaterialCardView thumbsUpCard;

  public final TextView questionText;

  public ThumbsRatingBinding(final LinearLayout rootLayout,
      final LinearLayout rootLayoutAlias, final MaterialCardView thumbsDownCard,
      final MaterialCardView thumbsUpCard,
      final TextView questionText) {
    this.rootLayout = rootLayout;
    this.rootLayoutAlias = rootLayoutAlias;
    this.thumbsDownCard = thumbsDownCard;
    this.thumbsUpCard = thumbsUpCard;
    this.questionText = questionText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ThumbsRatingBinding bind(final View rootView) {
    // A root that is not a LinearLayout fails this cast with ClassCastException before any lookup.
    final LinearLayout view = (LinearLayout) rootView;
    // viewId is updated before each lookup. If R.id.ic_thumbs_up is missing, for example, it still
    // holds that id when control reaches the throw.
    int viewId = R.id.ic_thumbs_down;
    final MaterialCardView thumbsDownCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, viewId);
    if (thumbsDownCard != null) {
      viewId = R.id.ic_thumbs_up;
      final MaterialCardView thumbsUpCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, viewId);
      if (thumbsUpCard != null) {
        viewId = R.id.txt_question;
        final TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (questionText != null) {
          return new ThumbsRatingBinding((LinearLayout) rootView, view, thumbsDownCard,
              thumbsUpCard, questionText);
        }
      }
    }
    // Runs only when one of the three lookups returned null, and names the view that was missing.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
