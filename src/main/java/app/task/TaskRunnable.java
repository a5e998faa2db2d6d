/*
 * Packs one of seven deferred actions into a single Runnable. Each constructor sets type and
 * stores its two arguments in the untyped payload and target fields, and run switches on type and
 * casts them back. The actions forward an ad message or render request, send a video command, load
 * HTML, handle an analytics service disconnect, read a string config flag for a waiting thread, or
 * report a task failure.
 */
package app.task;

import android.content.ComponentName;
import android.os.RemoteException;

import app.ads.MediationAdLoader2;
import app.ads.RenderRequest;
import app.analytics.AnalyticsBackend;
import app.analytics.AnalyticsConnection;
import app.analytics.AnalyticsServiceClient;
import app.analytics.DispatchService;
import app.callbacks.FailureListener;
import app.callbacks.FailureNotifier;
import app.config.ConfigFlag;
import app.config.ConfigFlags;
import app.config.ConfigStore;
import app.config.MeasurementClient;
import app.threading.ThreadUtils;

import com.google.android.gms.internal.ads.ed_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.kf_2;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Fixed by the constructor. run casts payload and target according to it, so each constructor
     * and its case must stay in step.
     */
    public final int type;
    public final Object payload;

    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                try {
                    // The message's own string selects the entry in the client's f.v map that
                    // receives it. A RemoteException is logged, not rethrown.
                    String str = ((ed_2) payload).I();
                    ((com.google.android.gms.ads.internal.c_2) target).f.v.get(str).A2((ed_2) payload);
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                }
                break;

            case 1:
                MediationAdLoader2 loader=(MediationAdLoader2)payload;


                loader.host.listener.onRequest((RenderRequest)target);
                break;
            case 2:
                ((j1_2)payload).a.e("pubVideoCmd", (Map)target);
                break;
            case 3:
                ((kf_2)target).a.loadData((String)payload, "text/html", "UTF-8");
                break;
            case 4:
                AnalyticsServiceClient client = ((AnalyticsConnection)target).client;
                Objects.requireNonNull(client);
                ThreadUtils.checkThread();
                // Only a disconnect of a live service clears it and logs. A repeated callback,
                // with service already null, does nothing.
                if (client.service != null) {
                    client.service = null;
                    client.log("Disconnected from device AnalyticsService", (ComponentName)payload);
                    AnalyticsBackend backend = client.getBackend();
                    backend.checkInitialized();
                    ThreadUtils.checkThread();
                    DispatchService dispatcher = backend.dispatcher;
                    ThreadUtils.checkThread();
                    dispatcher.checkInitialized();
                    dispatcher.log("Service disconnected");
                }
                break;

            case 5:
                // Holding this monitor is required for notify. The finally wakes a thread waiting
                // on the reference even if the lookup throws, and in that case the value is left
                // unchanged.
                synchronized ((AtomicReference)payload) {
                    try {
                        ConfigStore config = ((MeasurementClient)target).service.config;
                        String appId = ((MeasurementClient)target).service.getIdentity().getAppId();
                        ConfigFlag flag = ConfigFlags.STRING_FLAG;
                        Objects.requireNonNull(config);
                        ((AtomicReference)payload).set(appId == null
                                ? (String) flag.get(null)
                                : (String) flag.get(config.provider.getFlag(appId, flag.key)));
                    } finally {
                        ((AtomicReference)payload).notify();
                    }
                    // Leaves the switch after the lock is released. Without this break, case 5
                    // would fall into default and cast target to FailureNotifier.
                    break;
                }
            default:
                // Type 6 has no case of its own and lands here. The listener is checked and called
                // under the notifier's lock, and a task without an exception makes requireNonNull
                // throw instead of notifying.
                synchronized (((FailureNotifier)target).lock) {
                    if (((FailureNotifier)target).listener != null) {
                        FailureListener listener = ((FailureNotifier)target).listener;
                        Exception exception = ((com.google.android.gms.tasks.c_2)payload).m();
                        Objects.requireNonNull(exception, "null reference");
                        listener.notifyFailure(exception);
                    }
                }

        }
    }

    public TaskRunnable(com.google.android.gms.ads.internal.c_2 client, ed_2 message){
        super();
        type=0;
        this.target=client;
        payload=message;
    }

    public TaskRunnable(MediationAdLoader2 loader,RenderRequest request){
        type=1;
        payload=loader;
        target=request;
    }


    public TaskRunnable(j1_2 source, Map params){
        type=2;
        payload=source;
        target=params;
    }

    public TaskRunnable(kf_2 webView, String html){
        type=3;
        target=webView;
        payload=html;
    }

    public TaskRunnable(MeasurementClient owner, AtomicReference result){
        type=5;
        target=owner;
        payload=result;
    }

    public TaskRunnable(AnalyticsConnection holder, ComponentName name){
        type=4;
        target=holder;
        payload=name;
    }

    public TaskRunnable(FailureNotifier source, com.google.android.gms.tasks.c_2 task){
        type=6;
        target=source;
        payload=task;
    }

}
