/*
 * Binds one server row layout with no data variables. mapBindings fills an eleven-slot array: slot
 * 0 is the root, read as the foreground MaterialCardView, and slots 1 to 10 come from
 * viewIdIndexes. After the superclass stores the views, the root's tag is cleared, this binding is
 * stored under R.id.dataBinding and a rebind is requested. A rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;

public class ServerItemBinding extends AbstractServerItemBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    // For example, R.id.txt_ping maps to slot 6, which the constructor passes as pingText, so it
    // ends up in txtPing.
    viewIdIndexes.put(R.id.view_foreground, 1);
    viewIdIndexes.put(R.id.txt_name, 2);
    viewIdIndexes.put(R.id.img_flag, 3);
    viewIdIndexes.put(R.id.txt_p2p, 4);
    viewIdIndexes.put(R.id.txt_quantum, 5);
    viewIdIndexes.put(R.id.txt_ping, 6);
    viewIdIndexes.put(R.id.layout_dynamic, 7);
    viewIdIndexes.put(R.id.btn_favorite, 8);
    viewIdIndexes.put(R.id.fav, 9);
    viewIdIndexes.put(R.id.btn_details, 10);
  }

  /**
   * Starts with all bits set; invalidateAll in the constructor sets it to 1, and executeBindings
   * clears it.
   */
  public long dirtyFlags = -1L;

  public ServerItemBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdIndexes));
  }

  private ServerItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, slot 10
    // (btn_details) becomes btnDetails, slot 0 becomes foregroundCard, and slot 1
    // (view_foreground) is passed as rootLayout.
    super(bindingComponent, root, 0, (MaterialCardView) bindings[10], (MaterialCardView) bindings[8], (AppCompatImageView) bindings[9], (ImageView) bindings[3], (LinearLayout) bindings[7], (MaterialCardView) bindings[0], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (ConstraintLayout) bindings[1]
        );
    // foregroundCard is slot 0, so this clears the root view's tag before the binding is stored on
    // it.
    this.foregroundCard.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No view changes here; the row's content is set elsewhere through the public view fields.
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
