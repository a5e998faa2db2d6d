package analytics;

/**
 * Identifies one analytics provider (one {@link AnalyticsTracker}'s kit). Events list the kits they
 * are meant for or kept from, and {@link TrackingState#trackerFlags} switches trackers by kit.
 */
public interface AnalyticsKit {
}
