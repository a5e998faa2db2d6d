package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a list screen. Only the root and the recycler view are kept as fields.
 */
public final class ProgressListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public ProgressListBinding(ConstraintLayout rootView,
      ConstraintLayout main, ProgressBar msgText,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    // Returns the outer constraint layout passed first.
    return rootView;
  }
}
