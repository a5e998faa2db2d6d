/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as hex text from HexEncoder,
 * or an empty string when nothing can be hashed.
 */
package app.crypto;

import android.text.TextUtils;

import encoding.HexEncoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Hasher {
    public static final String[] SHA_ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};

    public static String sha256Hex(String input) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty("SHA-256")) {
            return "";
        }
        boolean supported = false;
        // The fixed algorithm name is looked up in SHA_ALGORITHMS before the digest is created.
        for (String algorithm : SHA_ALGORITHMS) {
            if (algorithm.equals("SHA-256")) {
                supported = true;
                break;
            }
        }
        if (!supported) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes("UTF-8"));
            return HexEncoder.bytesToHex(digest.digest());
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
