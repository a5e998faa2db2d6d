package app.ads;

/** Where a message's state change goes: its receiver. */
public final class EventTarget {
    /** Takes the new state of what sent the message. */
    public interface Receiver {
        void notifyState(int state);
    }

    public final Receiver receiver;

    public EventTarget(Receiver receiver) {
        this.receiver = receiver;
    }
}
