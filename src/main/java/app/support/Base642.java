package app.support;

/**
 * Lookup tables for base64: encodeTable maps 6-bit values to characters,
 * decodeTable maps ASCII characters back to 6-bit values (-1 for invalid ones).
 */
public class Base642 {
    public static char[] encodeTable = new char[64];
    public static byte[] decodeTable = null;

    static {
        char ch = 'A';
        int index = 0;
        for (ch = 'A'; ch <= 'Z'; ch = (char) (ch + 1)) {
            encodeTable[index] = ch;
            index++;
        }
        for (ch = 'a'; ch <= 'z'; ch = (char) (ch + 1)) {
            encodeTable[index] = ch;
            index++;
        }
        for (ch = '0'; ch <= '9'; ch = (char) (ch + 1)) {
            encodeTable[index] = ch;
            index++;
        }
        // After 26 + 26 + 10 letters and digits, index is 62.
        encodeTable[index + 0] = '+';
        encodeTable[index + 1] = '/';

        decodeTable = new byte[128];
        for (int i = 0; i < decodeTable.length; ++i) {
            // (byte) 255 is -1, the marker for characters outside the alphabet.
            decodeTable[i] = (byte) 255;
        }
        // Covers ASCII only; callers must check that a char is below 128 before indexing.
        for (int i = 0; i < 64; ++i) {
            decodeTable[encodeTable[i]] = (byte) i;
        }
    }

}
