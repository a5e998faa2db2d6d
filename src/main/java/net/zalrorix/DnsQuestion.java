/*
 * One parsed question; startOffset and length locate its bytes in the backing array.
 */
package net.zalrorix;

public class DnsQuestion {
    public String name;
    public short type;
    public short qclass;
    public int startOffset;
    public int length;
}
