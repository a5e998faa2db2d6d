/*
 * BitGrid is one holder whose constructor picks how data, w and h are used. They hold either a
 * 256-byte state scrambled by a key, a byte grid addressed as [y][x], or an object array used as a
 * ring whose head is w. Methods only work for their own kind. Calling get, set or setBit on a
 * non-grid instance fails with ClassCastException.
 */
package app.ads;

import kotlin.collections.ArraysKt;

public class BitGrid {
    // 0: RC4 key state in a byte array, 1: byte grid of w by h, 2: growable object array.
    public final int kind;
    public Object data;
    public int h;
    public int w;

    public BitGrid(byte[] key) {
        kind = 0;
        this.data = new byte[256];
        for (int i = 0; i < 256; i++) {
            ((byte[]) this.data)[i] = (byte) i;
        }
        int j = 0;
        // The key must be non-empty, since i % key.length throws ArithmeticException on an empty
        // key. The key repeats cyclically, so a 5-byte key supplies key[0] again at i = 5.
        for (int i = 0; i < 256; i++) {
            byte[] state = (byte[]) this.data;
            // The & 0xff applies to the whole sum because + binds tighter than &. That keeps j
            // within 0..255 even when state[i] or a key byte is negative as a signed byte.
            j = j + state[i] + key[i % key.length] & 0xff;
            byte swap = state[i];
            state[i] = state[j];
            state[j] = swap;
        }
        w = 0;
        h = 0;
    }

    public BitGrid() {
        kind = 2;
        this.data = new Object[16];
    }

    public BitGrid(int width, int height) {
        kind = 1;
        this.data = new byte[height][width];
        this.w = width;
        this.h = height;
    }

    public byte get(int x, int y) {
        return ((byte[][]) data)[y][x];
    }

    public void set(int x, int y, int value) {
        ((byte[][]) this.data)[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean value) {
        ((byte[][]) this.data)[y][x] = (byte) (value ? 1 : 0);
    }

    // Doubles the object array, moving the entries from index w onwards to the front.
    public void resize() {
        Object[] old = (Object[]) data;
        int length = old.length;
        Object[] grown = new Object[length << 1];
        // The entries from head w to the end are copied first, then the wrapped entries before w.
        // With length 16 and w = 5, old[5..15] lands at 0..10 and old[0..4] at 11..15. Afterwards
        // head w is 0 and h = 16 marks the first free slot.
        ArraysKt.copyInto(old, grown, 0, w, length);
        int head = w;
        ArraysKt.copyInto(old, grown, length - head, 0, head);
        data = grown;
        w = 0;
        h = length;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                {
                    // Each cell prints as two characters: " 0" for 0, " 1" for 1 and two spaces
                    // for any other value. Each row ends with a newline, so a 2-by-1 grid holding
                    // {1, -1} prints " 1  \n".
                    StringBuilder sb = new StringBuilder(w * 2 * h + 2);
                    for (int i = 0; i < h; i++) {
                        byte[] line = ((byte[][]) data)[i];
                        for (int j = 0; j < w; j++) {
                            switch (line[j]) {
                                case 0: sb.append(" 0"); break;
                                case 1: sb.append(" 1"); break;
                                default: sb.append("  "); break;
                            }
                        }
                        sb.append('\n');
                    }
                    return sb.toString();
                }
            default:
                return super.toString();
        }
    }
}
