package metrics;

/**
 * Stand-in for the transport runtime's dropped-event metric: the reasons the event store records.
 */
public final class LogEventDropped {
    public enum Reason {
        CACHE_FULL, MAX_RETRIES_REACHED
    }
}
