/*
 * Declares the hook a generated component uses to inject an AppUpdateBroadReceiver.
 */
package app.broadcast.appupdate;

import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver;

public interface AppUpdateReceiverInjector {
    void injectAppUpdateReceiver(AppUpdateBroadReceiver appUpdateBroadReceiver);
}
