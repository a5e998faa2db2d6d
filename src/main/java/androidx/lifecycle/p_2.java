package androidx.lifecycle;

import java.util.Arrays;

public class p_2 {

    // Appends the 0x80 marker byte and zero-pads the input to one 16-byte block.
    public static byte[] a(byte[] input) {
        int length = input.length;
        if (length < 16) {
            byte[] padded = Arrays.copyOf(input, 16);
            // Byte.MIN_VALUE is the 0x80 marker. A 16-byte input is rejected because there would
            // be no room left for it.
            padded[length] = Byte.MIN_VALUE;
            return padded;
        }
        throw new IllegalArgumentException("x must be smaller than a block.");
    }

    // Doubles a 16-byte block: shifts it left by one bit and reduces with 0x87 when the top bit was set.
    public static byte[] b(byte[] block) {
        if (block.length == 16) {
            byte[] doubled = new byte[16];
            for (int i = 0; i < 16; i++) {
                byte current = block[i];
                byte shifted = (byte) ((current + current) & 254);
                doubled[i] = shifted;
                if (i < 15) {
                    doubled[i] = (byte) (((byte) ((block[i + 1] >> 7) & 1)) | shifted);
                }
            }
            // The sign-extending shift yields all ones when the top bit is set, so the mask leaves
            // 135, and 0 otherwise.
            doubled[15] = (byte) (((byte) ((block[0] >> 7) & 135)) ^ doubled[15]);
            return doubled;
        }
        throw new IllegalArgumentException("value must be a block.");
    }
}
