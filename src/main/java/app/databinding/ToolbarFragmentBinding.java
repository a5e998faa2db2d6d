/*
 * View binding that holds only the root ConstraintLayout and returns it from getRoot. The app bar,
 * fragment container and toolbar passed to the constructor are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ToolbarFragmentBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, FragmentContainerView navHostFragment,
      Toolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
