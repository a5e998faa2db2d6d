/*
 * Encrypts and decrypts strings with DES, using a key taken from the MD5 hex digest of a fixed
 * string and carrying ciphertext as Base64. Each call rebuilds the key factory, key and cipher.
 * Both methods print the stack trace and return null on any failure, such as null input or text
 * that does not decrypt.
 */
package app.config.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtils {

    public static final String key = NetworkUtils.md5Hex("CRYPTO_KEY_PLACEHOLDER");

    public static String encrypt(String input) {
        try {
            // DESKeySpec uses only the first 8 bytes of the hex key string.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] clearText = input.getBytes("UTF8");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // Base64.DEFAULT inserts line breaks into long output, and decrypt's Base64.decode
            // accepts them.
            return Base64.encodeToString(cipher.doFinal(clearText),Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized String decrypt(String input) {
        try {

            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] encrypedPwdBytes = Base64.decode(input,Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] plainTextPwdBytes = cipher.doFinal(encrypedPwdBytes);

            return new String(plainTextPwdBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
