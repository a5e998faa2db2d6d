/*
 * Holds the counts DnsMessage.parse reads from a DNS header, plus the backing array and the
 * header's start offset. writeShort overwrites the first two header bytes in place, where
 * transactionId was read from.
 */
package net.zalrorix;

import util.BigEndianBytes;

public class DnsHeader {
    public short transactionId;
    public short questionCount;
    public short answerCount;
    public short authorityCount;
    public int offset;
    public byte[] data;

    public DnsHeader(byte[] data, int offset) {
        this.offset = offset;
        this.data = data;
    }

    public void writeShort(short value) {
        BigEndianBytes.putShort(this.data, this.offset + 0, value);
    }
}
