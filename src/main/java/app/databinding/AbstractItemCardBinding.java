/*
 * Holds a plan card and its five text views for data binding, together with the StorePlan the card
 * shows. The constructor only stores the views; filling them from the plan is left to a subclass
 * through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.store.StorePlan;

public abstract class AbstractItemCardBinding extends ViewDataBinding {
  public final MaterialCardView itemCard;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView durationText;

  public final TextView badgeText;

  /**
   * Starts null, and nothing in this class assigns it.
   */
  public StorePlan item;

  public AbstractItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, MaterialCardView itemCard, TextView titleText,
      TextView subtitleText, TextView priceText, TextView durationText,
      TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCard = itemCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.durationText = durationText;
    this.badgeText = badgeText;
  }

  /**
   * Subclasses decide how the plan's values reach the card's text views.
   */
  public abstract void setItem(final StorePlan item);
}
