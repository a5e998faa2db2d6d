/*
 * Reduces a space-separated string to a short byte key whose layout depends on the word count. It
 * then runs that key through the MessageDigest from getDigest, guarded by the inherited lock, and
 * truncates the output.
 */
package app.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

@Keep2
public final class HashComputer extends DigestHasher {

    public MessageDigest messageDigest;

    /** Folds the hashes of the space-separated words into bytes and returns at most four digest bytes. */
    @Override
    public final byte[] hash(String s) {
        byte[] byteArray;
        int i = 4;
        String[] split = s.split(" ");
        // With one word, the key is the word's full 32-bit hash in little-endian order, so hash
        // 0x12345678 gives bytes 78 56 34 12.
        if (split.length == 1) {
            int b = HashUtil.hashOf(split[0]);
            ByteBuffer allocate = ByteBuffer.allocate(4);
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            allocate.putInt(b);
            byteArray = allocate.array();
        } else if (split.length < 5) {
            byteArray = new byte[(split.length << 1)];
            for (int i2 = 0; i2 < split.length; i2++) {
                int b2 = HashUtil.hashOf(split[i2]);
                // With two to four words, each hash is folded to 16 bits. For example, 0x12345678
                // gives 0x1234 ^ 0x5678 = 0x444C, stored as 4C then 44.
                int i3 = (b2 >> 16) ^ (b2 & 0xffff);
                byte[] bArr = new byte[]{(byte) i3, (byte) (i3 >> 8)};
                int i4 = i2 << 1;
                byteArray[i4] = bArr[0];
                byteArray[i4 + 1] = bArr[1];
            }
        } else {
            byteArray = new byte[split.length];
            for (int i5 = 0; i5 < split.length; i5++) {
                int b3 = HashUtil.hashOf(split[i5]);
                // With five or more words, each word gives one byte: the XOR of its hash's four
                // bytes. So 0x12345678 gives 0x08.
                byteArray[i5] = (byte) ((b3 >> 24) ^ ((b3 & 255) ^ ((b3 >> 8) & 255) ^ ((b3 >> 16) & 255)));
            }
        }
        messageDigest = getDigest();
        synchronized (lock) {
            // A missing digest yields an empty array. A digest shorter than four bytes is returned
            // whole.
            if (messageDigest == null) {
                return new byte[0];
            }
            messageDigest.reset();
            messageDigest.update(byteArray);
            byte[] digest = messageDigest.digest();
            if (digest.length <= 4) {
                i = digest.length;
            }
            byte[] result = new byte[i];
            System.arraycopy(digest, 0, result, 0, result.length);
            return result;
        }
    }

}
