/*
 * A mutable ping request whose constructor presets the command to "ping" with no options.
 */
package org.telveto;

public class IcmpPingRequest {
    public String command;
    public String options;

    public String host;
    public int ttl;
    public int size;
    public long timeout;

    public IcmpPingRequest() {
        this.command = "ping";
        this.options = "";
    }
}
