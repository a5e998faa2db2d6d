/*
 * Holds the views of a plan action card: a button, a content layout and a title and subtitle. The
 * constructor stores these four of the views it is given in public final fields. It declares no
 * variables and no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class AbstractPlanActionBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  /**
   * Receives the constructor's contentLayout argument.
   */
  public final ConstraintLayout cvNavUpgrade;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The guideline and initializationView arguments are accepted but not kept in fields.
   */
  public AbstractPlanActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton actionButton, ConstraintLayout contentLayout,
      Guideline guideline, MaterialCardView initializationView, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cvNavUpgrade = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
