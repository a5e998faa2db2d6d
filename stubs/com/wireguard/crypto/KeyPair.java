/* Stand-in for the WireGuard library's key pair (the WireGuard library isn't served): a fresh X25519 key
   pair from the JDK, as raw 32-byte keys. */
package com.wireguard.crypto;

import java.security.KeyPairGenerator;
import java.security.interfaces.XECPrivateKey;
import java.security.interfaces.XECPublicKey;
import java.math.BigInteger;

public final class KeyPair {
    private final Key privateKey;
    private final Key publicKey;

    public KeyPair() {
        try {
            java.security.KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            privateKey = new Key(((XECPrivateKey) pair.getPrivate()).getScalar().orElseThrow());
            publicKey = new Key(littleEndian(((XECPublicKey) pair.getPublic()).getU()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] littleEndian(BigInteger u) {
        byte[] big = u.toByteArray(), out = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) out[i] = big[big.length - 1 - i];
        return out;
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    public Key getPublicKey() {
        return publicKey;
    }
}
