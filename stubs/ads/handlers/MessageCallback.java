package ads.handlers;

import java.util.Map;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Handler of a named message from an ad web view: the sender and the message's parameters. */
public interface MessageCallback<T> {
    void onMessage(T sender, Map<String, String> params);
}
