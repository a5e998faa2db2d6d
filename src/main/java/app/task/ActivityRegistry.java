/*
 * Keeps one untyped field that holds either a HashSet, from the no-argument constructor, or a
 * RemoteAuthCall, from the other constructor, and each method casts it to the type it expects. So
 * c works only on an instance built around a call, and getActivities works only on one built with
 * a set. c attaches a ResultForwarder to the call and then sends the call's request through the
 * client. getActivities returns a read-only view of the set.
 */
package app.task;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.g_2;
import com.google.android.gms.internal.firebase_auth_api.x5_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import pending.RequestParams;

import shared.RemoteAuthCall;
import shared.ResultForwarder;

public class ActivityRegistry implements g_2 {
    public Object elements;

    @Override // com.google.android.gms.common.api.internal.g_2
    public void c(Object apiClient, Object completion) throws RemoteException {
        RemoteAuthCall call = (RemoteAuthCall) this.elements;
        x5_2 client = (x5_2) apiClient;
        RequestParams requestParams = (RequestParams) completion;
        // The forwarder is attached before L4 sends the request, so it is already on the call when
        // the request goes out.
        call.resultCallback = new ResultForwarder(call, requestParams);
        client.g().L4(call.request, call.requestBody);
    }

    public Set getActivities() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return Collections.unmodifiableSet((Set) this.elements);
        }
        // Off the main looper's thread this always throws, so callers must be on the UI thread.
        throw new RuntimeException("Can't remove an activity when not on the UI thread");
    }

    public ActivityRegistry() {
        this.elements = new HashSet();
    }

    public ActivityRegistry(RemoteAuthCall call) {
        this.elements = call;
    }
}
