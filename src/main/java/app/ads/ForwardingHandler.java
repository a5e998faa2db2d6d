/*
 * Answers every message the same way, ignoring sender and map, by calling notifyState(3) on the
 * target's receiver.
 */
package app.ads;

import ads.handlers.MessageCallback;

import java.util.Map;

public final class ForwardingHandler implements MessageCallback {

    public final EventTarget target;

    public ForwardingHandler(EventTarget target) {
        this.target = target;
    }

    @Override
    public final void onMessage(Object o, Map map) {
        target.receiver.notifyState(3);
    }

}
