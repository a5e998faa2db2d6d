/*
 * Derives a key from a password with PBKDF2, using HMAC-SHA256 or HMAC-SHA1 as chosen, and returns
 * the raw key bytes.
 */
package app.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class Pbkdf2KeyDerivation {
    /**
     * keyLength is in bits, so 256 yields 32 bytes; an unavailable algorithm or rejected spec
     * yields an empty array instead of an exception.
     */
    public static byte[] pbkdf2(char[] password, byte[] salt, int iterations, int keyLength, boolean useSha256) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password, salt, iterations, keyLength);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(useSha256
                    ? "PBKDF2WithHmacSHA256"
                    : "PBKDF2WithHmacSHA1");
            return factory.generateSecret(spec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.getMessage();
            return new byte[0];
        }
    }
}
