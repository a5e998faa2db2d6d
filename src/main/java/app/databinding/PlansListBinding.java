/*
 * Abstract binding that holds a plans button, its container layout and a plans RecyclerView, which
 * the constructor stores in public final fields. The superclass receives the binding component,
 * root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class PlansListBinding extends ViewDataBinding{

    public final MaterialButton plansButton;
    public final ConstraintLayout containerUpgradePlans;
    public final RecyclerView plansList;
  public PlansListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton plansButton, ConstraintLayout containerUpgradePlans, RecyclerView plansList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plansButton = plansButton;
    this.containerUpgradePlans = containerUpgradePlans;
    this.plansList = plansList;
  }
}
