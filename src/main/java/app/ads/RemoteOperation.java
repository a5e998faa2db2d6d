package app.ads;

import android.os.RemoteException;

public final class RemoteOperation implements com.google.android.gms.common.api.internal.g_2 {
    public final Object payload;

    /**
     * a must be a RemoteClient and b a CompletionSource. The source is wrapped in a TaskCallback
     * and passed to sendRequest with the request.
     */
    @Override
    public void c(Object a, Object b) throws RemoteException {
        remote.RemoteRequest request = (remote.RemoteRequest) this.payload;
        com.google.android.gms.common.internal.b_2 client = (remote.RemoteClient) a;
        tasks.CompletionSource source = (tasks.CompletionSource) b;

        ((remote.RemoteService) client.v()).sendRequest(new remote.TaskCallback(source), request);
    }

    public RemoteOperation(remote.RemoteRequest request) {
        this.payload = request;
    }

    public RemoteOperation(app.ads.WebView2 webView) {
        this.payload = webView;
    }
}
