/*
 * View binding for a plans screen that exposes its root ConstraintLayout through getRoot and keeps
 * the upgrade button, the card and two plan buttons as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class PlansBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnUpdgrade;

  public final MaterialCardView cardView;

  public final MaterialButton premiumPlans;

  public final MaterialButton proPlans;

  /**
   * The scroll view, close button, linear layout and two text views are accepted as arguments but
   * not stored, so only the five fields are reachable afterwards.
   */
  public PlansBinding(ConstraintLayout rootView, ScrollView root,
      TextView closeButton, MaterialButton btnUpdgrade,
      MaterialCardView cardView, LinearLayout linearLayout,
      TextView logoImageView, TextView titleTextView,
      MaterialButton premiumPlans, MaterialButton proPlans) {
    this.rootView = rootView;
    this.btnUpdgrade = btnUpdgrade;
    this.cardView = cardView;
    this.premiumPlans = premiumPlans;
    this.proPlans = proPlans;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
