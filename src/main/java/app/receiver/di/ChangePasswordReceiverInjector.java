/*
 * Component contract that ChangePasswordReceiverBase casts its generated component to and calls to
 * inject the receiver.
 */
package app.receiver.di;

import com.gartedex.broadcast.password.ChangePasswordReceiver;

public interface ChangePasswordReceiverInjector {

  void inject(ChangePasswordReceiver broadcastReceiver);

}
