/*
 * Reads one resource record from the buffer's current position and keeps only its type and rdata.
 * The name, class and TTL are read only to advance the buffer past them.
 */
package net.zalrorix;

import java.nio.ByteBuffer;

public class DnsResourceRecord {
    public short type;
    public byte[] rdata;

    public static DnsResourceRecord parse(ByteBuffer reader) {
        DnsResourceRecord r = new DnsResourceRecord();
        int start = reader.arrayOffset() + reader.position();
        String name = DnsMessage.readName(reader, reader.arrayOffset());
        r.type = reader.getShort();
        short recordClass = reader.getShort();
        int ttl = reader.getInt();
        // The length is masked to an unsigned value, so 0xFFFF gives 65535 bytes rather than a
        // negative size.
        byte[] bArr = new byte[reader.getShort() & 65535];
        r.rdata = bArr;
        reader.get(bArr);
        reader.arrayOffset();
        reader.position();
        return r;
    }
}
