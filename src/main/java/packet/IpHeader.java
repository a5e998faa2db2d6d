/*
 * Reads and writes IPv4 header fields at their fixed positions in a byte array, in big-endian
 * order through BigEndianBytes. reset writes a minimal header: version 4 with a 20-byte header,
 * zero total length, zero identification and fragment fields, and a time to live of 64.
 */
package packet;

import java.util.Locale;

import util.BigEndianBytes;

public class IpHeader {
    public byte[] buffer;

    public IpHeader(byte[] buffer, int offset) {
        this.buffer = buffer;
    }

    public void reset() {
        // The high nibble 4 is the IP version and the low nibble 5 is the header length in 32-bit
        // words.
        buffer[0] = 4 << 4 | 5;
        buffer[1] = 0;
        this.setTotalLength(0);
        BigEndianBytes.putShort(buffer, 4, (short) 0);
        BigEndianBytes.putShort(buffer, 6, (short) 0);
        buffer[8] = 64;
    }

    /**
     * @return header length in bytes (IHL * 4)
     */
    public int getHeaderLength() {
        // For the reset value 0x45 the low nibble is 5, giving 5 * 4 = 20 bytes.
        return (buffer[0] & 0x0F) * 4;
    }

    public int getTotalLength() {
        // The mask turns the signed short into 0 to 65535, so a stored 0xFFFF reads as 65535
        // rather than -1.
        return BigEndianBytes.getShort(buffer, 2) & 0x0000_FFFF;
    }

    public void setTotalLength(int value) {
        BigEndianBytes.putShort(buffer, 2, (short) value);
    }

    public byte getProtocol() {
        return buffer[9];
    }

    public int getSrcAddress() {
        return BigEndianBytes.getInt(buffer, 12);
    }

    public int getDstAddress() {
        return BigEndianBytes.getInt(buffer, 16);
    }

    public void setSrcAddress(int value) {
        BigEndianBytes.putInt(buffer, 12, value);
    }

    public void setDstAddress(int value) {
        BigEndianBytes.putInt(buffer, 16, value);
    }

    @Override
    public String toString() {
        return String.format(
                Locale.ENGLISH,
                "%s->%s Pro=%s,HLen=%d",
                BigEndianBytes.toIpString(getSrcAddress()),
                BigEndianBytes.toIpString(getDstAddress()),
                getProtocol(),
                getHeaderLength()
        );
    }
}
