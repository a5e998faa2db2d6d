package collection;

/**
 * Where today's passive collection stands against the config's expected and maximum collection
 * times (see app.stats.StatsCollector).
 */
public class CollectionStatus {

    /** Less than the expected collection time has been collected today. */
    public boolean samplesRequired;
    /** Samples are still required, so a location is asked for actively rather than waited for. */
    public boolean forceLocationRequest;
    public boolean isAggressiveLocationRequest;
    /** Today's collection time has reached the maximum. */
    public boolean reachMaxCollectionTime;
}
