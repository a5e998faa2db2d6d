/*
 * Abstract component base that lists AppEntryPoint. Of the component bases shown, it is the only
 * one that does, so it carries the inject(App) that BaseApplication.onCreate needs. It also lists
 * the receiver and tracker entry points, and builder entry points for activity-retained and
 * service components.
 */
package app.di2;

import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver;
import com.gartedex.broadcast.password.ChangePasswordReceiver;

import app.broadcast.appupdate.AppUpdateReceiverInjector;
import app.receiver.di.ChangePasswordReceiverInjector;
import app.tracking.AdjustLifecycleCallbacks;

public abstract class BroadcastReceiverComponentBase
    implements

        AppEntryPoint,
        AppUpdateBroadReceiver.AppUpdateEntryPoint,
        AppUpdateReceiverInjector,
        ChangePasswordReceiver.ChangePasswordEntryPoint,
        ChangePasswordReceiverInjector,
        AdjustLifecycleCallbacks.TrackerEntryPoint,

    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,

    dagger.hilt.internal.GeneratedComponent

{}
