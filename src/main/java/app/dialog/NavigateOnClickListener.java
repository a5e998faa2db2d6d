/*
 * On click it either asks the fragment to check permission for the stored destination and action
 * id, or, when navigate is false, finishes the fragment's activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.navigation.NavDirections;

public final class NavigateOnClickListener implements DialogInterface.OnClickListener {

  public final boolean navigate;

  public final NavDirections destination;

  public final BaseFragment fragment;

  public final int actionId;

  public NavigateOnClickListener(
      boolean navigate, NavDirections destination, BaseFragment fragment, int actionId) {
    this.navigate = navigate;
    this.destination = destination;
    this.fragment = fragment;
    this.actionId = actionId;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    if (this.navigate) {

      // A null destination makes a navigating click do nothing.
      if (destination != null) {
        fragment.checkPermission(destination, actionId);
      }
    }
    // not navigating: close the hosting activity
    else {
      Activity activity = this.fragment.getActivity();
      // A fragment without an activity, such as one that is detached, leaves the click with no
      // effect.
      if (activity != null) {
        activity.finish();
      }
    }
  }
}
