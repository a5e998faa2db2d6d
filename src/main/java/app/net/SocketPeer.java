/*
 * Abstract base that holds a mutable socket address for a peer endpoint.
 */
package app.net;

import java.net.InetSocketAddress;

public abstract class SocketPeer {
    public InetSocketAddress address;
}
