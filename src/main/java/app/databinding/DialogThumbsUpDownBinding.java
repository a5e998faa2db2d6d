/*
 * Binds a thumbs up/down dialog layout and holds no data variables. The three ids in sViewsWithIds
 * fill slots 1 to 3 of a four-slot array, and slot 0 is the root LinearLayout. The views are
 * handed to the ActionCardBinding constructor. invalidateAll and executeBindings only set and
 * clear a dirty flag, so no view content changes on a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;

public class DialogThumbsUpDownBinding extends ActionCardBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 and slot 2 are cast to ImageButton and slot 3, txtAskMeLater, to MaterialCardView in
    // the constructor below.
    sViewsWithIds.put(R.id.btnThumbsDown, 1);
    sViewsWithIds.put(R.id.btnThumbsUp, 2);
    sViewsWithIds.put(R.id.txtAskMeLater, 3);
  }

  public long dirtyFlags = -1L;

  public DialogThumbsUpDownBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DialogThumbsUpDownBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[2], (MaterialCardView) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Storing this binding under R.id.dataBinding lets the root view be mapped back to it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No view is updated here; clearing the flag only makes hasPendingBindings return false.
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
