/*
 * Volley error listener for the Cloudflare trace request: logs the failure and passes it to the
 * shared ServerCallback as onError, with the message prefixed by "Error: ".
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.config.util.Logger2;

public final class CloudflareErrorListener implements Response.ErrorListener {
    private final ServerCallback callback;

    public CloudflareErrorListener(ServerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger2.logThrowableWithMessage(error, "GetCloudflareServer:onErrorResponse");
        callback.onError("Error: " + error.getMessage());
    }
}
