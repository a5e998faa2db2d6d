package app.receiver.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gartedex.broadcast.password.ChangePasswordReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Subclasses must be ChangePasswordReceiver: onReceive casts this to that type and throws
 * otherwise.
 */
public abstract class ChangePasswordReceiverBase extends BroadcastReceiver {

  /**
   * volatile so the unlocked first check sees a true written by another thread.
   */
  public volatile boolean injected = false;
  public final Object injectLock = new Object();

  @Override public void onReceive(Context context, Intent intent) {
    // Inject the receiver once, on the first broadcast it gets.
    if (!injected) {
      // Check again under the lock so two broadcasts arriving together cannot both inject.
      synchronized (injectLock) {
        // The application component returned for this context must implement ChangePasswordReceiverInjector,
        // or the cast throws.
        if (!injected) {
          ((ChangePasswordReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((ChangePasswordReceiver) this);
          // Set only after inject returns; if inject throws, the flag stays false and the next
          // broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
