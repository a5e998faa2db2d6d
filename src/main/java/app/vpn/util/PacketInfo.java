/*
 * Holds a packet's protocol, port, destination, destination port and uid, and prints them on one
 * line.
 */
package app.vpn.util;

public class PacketInfo {
    public int protocol;
    public int port;
    public String destination;
    public int destinationPort;
    public int uid;

    public String toString() {
        return "protocol=" + this.protocol + " port " + this.port + " to " + this.destination + "/" + this.destinationPort + " uid " + this.uid;
    }
}
