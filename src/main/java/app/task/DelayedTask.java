/*
 * A Runnable with two modes fixed by the constructor. Type 0 loads a number of ads through
 * StringAppender.loadMultiple while holding the appender's lock. Type 1 asks the bound dispatch
 * service to process a request id and logs a message if it did.
 */
package app.task;

import android.content.Context;

import analytics.DispatchLogger;
import analytics.DispatchService;

import app.ads.AdRequestInfo2;
import app.retrofit.ServiceBinding;

import shared.BaseComponent;

public final class DelayedTask implements Runnable {
    public final int type;
    /**
     * This is the ad count for type 0 and the request id for type 1.
     */
    public final int value;
    public final Object payload;
    public final Object target;

    public DelayedTask(StringAppender stringAppender, AdRequestInfo2 adRequestInfo2, int count) {
        this.type = 0;
        this.target = stringAppender;
        this.payload = adRequestInfo2;
        this.value = count;
    }

    public DelayedTask(ServiceBinding serviceBinding, int requestId, DispatchLogger logger) {
        this.type = 1;
        this.payload = serviceBinding;
        this.value = requestId;
        this.target = logger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // The appender's lock is also taken by DispatchTask's case 0, so the two loading
                // paths never run at the same time on one appender.
                synchronized (((StringAppender) this.target).lock) {
                    StringAppender.loadMultiple((StringAppender) this.target, (AdRequestInfo2) this.payload, this.value);
                }
                return;
            default:
                ServiceBinding serviceBinding = (ServiceBinding) this.payload;
                int requestId = this.value;
                BaseComponent logger = (DispatchLogger) this.target;
                // The binding's service is cast first to Context and then to DispatchService. If
                // processDispatch returns false, nothing is logged.
                if (((DispatchService) ((Context) serviceBinding.service)).processDispatch(requestId)) {
                    logger.logMessage("Local AnalyticsService processed last dispatch request");
                    return;
                }
                return;
        }
    }
}
