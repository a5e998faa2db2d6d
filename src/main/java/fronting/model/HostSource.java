/*
 * Interface of four methods over host strings: map, iterate, serialize, test.
 */
package fronting.model;

import java.util.Iterator;

public interface HostSource {

    public String resolveHost(String inputHost);

    Iterator<String> iterateHosts();

    public byte[] toBytes();

    public boolean isBlocked(String hostname);

}
