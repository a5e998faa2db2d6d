/*
 * Binds a plan-renewal sheet layout with no data variables. mapBindings fills a fifteen-slot array
 * in which slot 0 is the root ConstraintLayout and slots 1 to 14 come from viewIdIndexes. The
 * constructor passes the slots to AbstractRenewPlanBinding in that class's parameter order, then
 * tags the root with this binding and marks it dirty. A rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.gartedex.huawei.free.vpn.proxy.R;

public class RenewPlanCopyBinding extends AbstractRenewPlanBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    // Each entry maps a view id to its slot. For example, R.id.btnRenewNow goes to slot 11 and
    // becomes btnRenewNow, and R.id.loading goes to slot 10 as loadingIndicator.
    viewIdIndexes.put(R.id.bottomsheet_top_bar, 1);
    viewIdIndexes.put(R.id.textView3, 2);
    viewIdIndexes.put(R.id.textMsg, 3);
    viewIdIndexes.put(R.id.previousPlanContainer, 4);
    viewIdIndexes.put(R.id.contPreviousPlanText, 5);
    viewIdIndexes.put(R.id.contMonthText, 6);
    viewIdIndexes.put(R.id.contPriceText, 7);
    viewIdIndexes.put(R.id.saveOffContainer, 8);
    viewIdIndexes.put(R.id.textSave, 9);
    viewIdIndexes.put(R.id.loading, 10);
    viewIdIndexes.put(R.id.btnRenewNow, 11);
    viewIdIndexes.put(R.id.btnRenewYourPlan, 12);
    viewIdIndexes.put(R.id.txtViewAllPlans, 13);
    viewIdIndexes.put(R.id.txtRenewFromWeb, 14);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 1.
   */
  public long dirtyFlags = -1L;

  public RenewPlanCopyBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdIndexes));
  }

  private RenewPlanCopyBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots 14 and 13 fill renewFromWebText and viewAllPlansText, in that order, because the
    // superclass lists them that way.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (MaterialButton) bindings[11], (MaterialButton) bindings[12], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (ProgressBar) bindings[10], (RelativeLayout) bindings[4], (RelativeLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[14], (TextView) bindings[13]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing this binding under R.id.dataBinding lets the root view be mapped back to it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No view content is written. This only resets the flag, so hasPendingBindings turns false
    // after the first pass.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no variables: every id is accepted, as the generated code does
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
