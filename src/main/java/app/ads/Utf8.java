package app.ads;

import com.google.android.gms.internal.ads.o7_2;

/** Class for validating UTF-8 bytes and measuring a string's UTF-8 form. */
public final class Utf8 {
    /**
     * Chosen once, when the class loads. UnsafeUtf8Processor is used only when both o7_2.f and
     * o7_2.e are true.
     */
    public static final Utf8Processor processor =
            o7_2.f && o7_2.e
                    ? new UnsafeUtf8Processor()
                    : new SafeUtf8Processor();

    /**
     * Starts from state 0 and accepts only a final state of 0. A range that ends partway through a
     * character is rejected.
     */
    public static boolean isValidUtf8(byte[] bytes, int i, int length) {
        return processor.partialIsValidUtf8(0, bytes, i, length) == 0;
    }


    /**
     * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}.
     */
    public static int encodedLength(CharSequence sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 when c > 0x7f and 0 otherwise. For example 0xE9 adds 1,
                // so that char counts 2 bytes.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                int generalLength = 0;
                for (; i < utf16Length; i++) {
                    char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        generalLength += (0x7f - ch) >>> 31; // branch free!
                    } else {
                        // Chars at or above 0x800 take 3 bytes: 1 from the starting count plus 2
                        // here. A surrogate pair is 2 counted units plus 2, i.e. 4 bytes.
                        generalLength += 2;
                        if ('\ud800' <= ch && ch <= '\udfff') {
                            // Check that we have a well-formed surrogate pair.
                            if (Character.codePointAt(sequence, i) < 0x10000) {
                                // codePointAt returns the lone char for an unpaired or reversed
                                // surrogate, so a value below 0x10000 means no valid pair.
                                throw new UnpairedSurrogateException(i, utf16Length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += generalLength;
                // The inner loop has consumed the rest of the input.
                break;
            }
        }

        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3x
            // expansion
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    /**
     * Returns the decoder state for the incomplete sequence that starts at index i - 1 and ends
     * at limit, or -1 if that sequence is malformed.
     */
    public static int partialState(byte[] bytes, int i, int limit) {
        // i is one past the lead byte. limit - i must be 0, 1 or 2; any other distance throws
        // AssertionError.
        byte byte1 = bytes[i - 1];
        switch (limit - i) {
            case 0:
                // only the lead byte is present
                return byte1 > (byte) -12 ? -1 : byte1;
            case 1:
                // we have only one more byte, and we can check it now
                byte byte2 = bytes[i];
                return byte1 <= -12 && byte2 <= -65 ? byte1 ^ (byte2 << 8) : -1;
            case 2:
                // we have two more bytes, and we can check them now
                return combineBytes3(byte1, bytes[i], bytes[i + 1]);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Returns -1 if any byte is above its allowed limit. Otherwise the bytes are XORed at shifts
     * 0, 8 and 16.
     */
    public static int combineBytes3(int byte1, int byte2, int byte3) {
        if (byte1 > (byte) -12 || byte2 > (byte) -65 || byte3 > (byte) -65) {
            return -1;
        }
        return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }
}
