package app.network;

/**
 * Answer of a test server lookup: the chosen server (an app.speedtest.model.ServerInfo), or why
 * there is none.
 */
public interface ServerCallback {

    void onSuccess(Object server);

    void onError(String message);
}
