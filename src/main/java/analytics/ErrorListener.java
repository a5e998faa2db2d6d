package analytics;

/**
 * Told of an event that a tracker of {@link CompositeAnalyticsSink} failed to send.
 */
public interface ErrorListener {
    void onError(Exception error);
}
