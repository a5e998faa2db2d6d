/*
 * Runs one of three argument-free actions chosen by kind: starting the dispatcher's pending
 * request, calling a with surfaceCreated and an empty argument array, or finishing a bind request.
 */
package app.task;

import app.common.ServiceBinding;

import com.google.android.gms.internal.ads.e1_2;

public final class ViewTask implements Runnable {
    public final int kind;
    public Object target;

    public ViewTask(e1_2 surfaceHolder) {
        this.kind = 1;
        this.target = surfaceHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AdDispatcher dispatcher = (AdDispatcher) this.target;
                // The pending request is read at run time, not at construction, so a request set
                // afterwards is the one started.
                dispatcher.startRequest(dispatcher.pendingRequest);
                return;
            }
            case 1: {
                e1_2 surfaceHolder = (e1_2) this.target;
                String[] args = new String[0];
                int flags = e1_2.q;
                surfaceHolder.a("surfaceCreated", args);
                return;
            }
            default: {
                ServiceBinding.BindRequest request = (ServiceBinding.BindRequest) this.target;
                request.intent.getAction();
                // The intent action is read first, and finish is then called on the request.
                request.finish();
                return;
            }
        }
    }

    public ViewTask(ServiceBinding.BindRequest request) {
        this.kind = 2;
        this.target = request;
    }

    public ViewTask(AdDispatcher dispatcher) {
        this.kind = 0;
        this.target = dispatcher;
    }
}
