/*
 * View binding for a list layout with a progress bar. inflate builds the view tree, bind checks
 * that its required children exist, and the result exposes the root and the RecyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartedex.huawei.free.vpn.proxy.R;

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
    return rootView;
  }

  public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.progress_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ProgressListBinding bind(View rootView) {
    // id always holds the id being looked up, so the exception names the view that was missing.
    int id = R.id.main;
    ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
    // Each child lookup runs only if the previous one succeeded. The progress bar and main
    // container are required but not kept.
    if (main != null) {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          // The cast requires the root of this layout to be a ConstraintLayout.
          return new ProgressListBinding((ConstraintLayout) rootView, main, progressBar, recyclerView);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
