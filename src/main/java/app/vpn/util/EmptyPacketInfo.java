/*
 * Gives a fixed description of a packet whose fields are zero or null.
 */
package app.vpn.util;

public class EmptyPacketInfo {
    public String toString() {
        return "uid=0 v0 p0 null/0";
    }
}
