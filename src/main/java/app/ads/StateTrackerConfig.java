package app.ads;

/** What an ad state tracker is set up with. */
public final class StateTrackerConfig {
}
