/*
 * Builds a view binding for a layout whose root is a ConstraintLayout holding one required text
 * view. bind casts the root, looks up R.id.tv_dynamic_des and throws a NullPointerException naming
 * that id when it is absent. The root is stored as both rootLayout and containerLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartedex.huawei.free.vpn.proxy.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DynamicDescriptionBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  /**
   * The same object as rootLayout, since bind passes the root view for both.
   */
  public final ConstraintLayout containerLayout;

  public final TextView dynamicDescriptionText;

  public DynamicDescriptionBinding(final ConstraintLayout rootLayout,
      final ConstraintLayout containerLayout,
      final TextView dynamicDescriptionText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.dynamicDescriptionText = dynamicDescriptionText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static DynamicDescriptionBinding bind(final View rootView) {
    // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
    // lookup.
    final ConstraintLayout view = (ConstraintLayout) rootView;
    final TextView dynamicDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dynamic_des);
    // The message carries the resource name of tv_dynamic_des, not its numeric id.
    if (dynamicDescriptionText == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.tv_dynamic_des);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DynamicDescriptionBinding((ConstraintLayout) rootView, view,
        dynamicDescriptionText);
  }
}
