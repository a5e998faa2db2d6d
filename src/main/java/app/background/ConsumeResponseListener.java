/*
 * Callback that receives a ResponseResult together with a token string.
 */
package app.background;

public interface ConsumeResponseListener {
    void onConsumeResponse(ResponseResult responseCode, String token);
}
