/*
 * Dialog button listener that only dismisses the dialog. Since it keeps no state, one shared
 * instance can be reused.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

  public static final DismissOnClickListener instance = new DismissOnClickListener();

  @Override
  public void onClick(DialogInterface dialog, int which) {
    int defaultValue = BaseFragment.defaultValue;
    dialog.dismiss();
  }
}
