package analytics;

/**
 * Default {@link TrackingState}.
 */
public final class DefaultTrackingState extends TrackingState {}
