/*
 * Combines two listener interfaces with methods that register and unregister named message
 * callbacks.
 */
package app.ads;

import ads.handlers.MessageCallback;

public interface MessageAdInterface extends AdEventListener2, JsonMessageListener {
    void removeMessageListener(String name, MessageCallback<? super MessageAdInterface> callback);

    void addMessageListener(String name, MessageCallback<? super MessageAdInterface> callback);
}
