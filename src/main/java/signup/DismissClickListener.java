package signup;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

  /**
   * It holds no state, so one shared instance serves every dialog button.
   */
  public static final DismissClickListener instance = new DismissClickListener();

  // The click needs no handling of its own.
  @java.lang.Override()
  public final void onClick(android.content.DialogInterface it, int i) {
  }
}
