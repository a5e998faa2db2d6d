/*
 * Reads and writes the source port, destination port and length at offset +0, +2 and +4 in a
 * shared byte array, in big-endian order; this layout matches a UDP header.
 */
package packet;

import java.util.Locale;

import util.BigEndianBytes;

public class PortPair {
    public byte[] buffer;
    public int offset;

    public PortPair(byte[] buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public short getSrcPort() {
        return BigEndianBytes.getShort(buffer, offset + 0);
    }

    public short getDstPort() {
        return BigEndianBytes.getShort(buffer, offset + 2);
    }

    public void setSrcPort(short value) {
        BigEndianBytes.putShort(buffer, offset + 0, value);
    }

    public void setDstPort(short value) {
        BigEndianBytes.putShort(buffer, offset + 2, value);
    }

    public void setLength(int value) {
        BigEndianBytes.putShort(buffer, offset + 4, (short) value);
    }

    @Override
    public String toString() {
        // Ports are masked to unsigned, so a stored 0xFFFF prints as 65535 rather than -1.
        return String.format(Locale.ENGLISH, "%d->%d", getSrcPort() & 0xffff, getDstPort() & 0xffff);
    }
}
