package transport;

/**
 * Stand-in for the transport runtime's context of an event: the backend it goes to, its priority
 * and optional extras.
 */
public final class TransportContext {
    private final String backendName;
    private final int priority;
    private final byte[] extras;

    public TransportContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    public int getPriority() {
        return priority;
    }

    public byte[] getExtras() {
        return extras;
    }
}
