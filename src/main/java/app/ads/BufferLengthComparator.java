package app.ads;

import java.util.Comparator;

/** Orders byte buffers by their length, shortest first. */
public final class BufferLengthComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] first, byte[] second) {
        return first.length - second.length;
    }
}
