package fronting.model;

/**
 * Marker type that adds no members beyond those of HostSource.
 */
public interface HostAware extends HostSource {
}
