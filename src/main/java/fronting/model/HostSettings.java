/*
 * A HostSource that also exposes a single host string.
 */
package fronting.model;

public interface HostSettings extends HostSource {
    public String getHost();
}
