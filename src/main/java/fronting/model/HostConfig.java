/*
 * A HostSource that also exposes a pattern string.
 */
package fronting.model;

public interface HostConfig extends HostSource {

    String getPattern();
}
