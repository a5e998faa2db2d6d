package fronting.model;

/**
 * A HostSource that can tell whether it is still incomplete.
 */
public interface HostAware extends HostSource {
    boolean isIncomplete();
}
