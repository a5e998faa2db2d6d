/*
 * Holds the views of a plan-renewal sheet for data binding. RenewPlanBinding and
 * RenewPlanCopyBinding map a fifteen-slot view array into this constructor, and this class keeps
 * the buttons, texts, containers and progress bar in public final fields. It declares no
 * variables, so callers work with the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractRenewPlanBinding extends ViewDataBinding {
  /**
   * Holds 0, assigned once in the static block below.
   */
  public final static int DEFAULT_INDEX;

  public final MaterialButton btnRenewNow;

  public final MaterialButton btnRenewYourPlan;

  public final TextView contMonthText;

  public final TextView contPreviousPlanText;

  public final TextView contPriceText;

  public final ProgressBar loadingIndicator;

  public final RelativeLayout previousPlanContainer;

  public final RelativeLayout saveOffContainer;

  public final TextView messageText;

  public final TextView saveOffText;

  public final TextView txtRenewFromWeb;

  public final TextView txtViewAllPlans;

  static {
    DEFAULT_INDEX = 0;
  }

  /**
   * Fourteen views come in and twelve are kept in fields. The renewFromWebText and
   * viewAllPlansText arguments land in txtRenewFromWeb and txtViewAllPlans. The bottomsheetTopBar
   * and guideline arguments are not stored.
   */
  public AbstractRenewPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomsheetTopBar, MaterialButton btnRenewNow,
      MaterialButton btnRenewYourPlan, TextView contMonthText,
      TextView contPreviousPlanText, TextView contPriceText, ProgressBar loadingIndicator,
      RelativeLayout previousPlanContainer, RelativeLayout saveOffContainer, TextView messageText,
      TextView saveOffText, TextView guideline, TextView renewFromWebText,
      TextView viewAllPlansText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRenewNow = btnRenewNow;
    this.btnRenewYourPlan = btnRenewYourPlan;
    this.contMonthText = contMonthText;
    this.contPreviousPlanText = contPreviousPlanText;
    this.contPriceText = contPriceText;
    this.loadingIndicator = loadingIndicator;
    this.previousPlanContainer = previousPlanContainer;
    this.saveOffContainer = saveOffContainer;
    this.messageText = messageText;
    this.saveOffText = saveOffText;
    this.txtRenewFromWeb = renewFromWebText;
    this.txtViewAllPlans = viewAllPlansText;
  }
}
