/* Stand-in for the WireGuard library's key (the WireGuard library isn't served): 32 bytes, Base64. */
package com.wireguard.crypto;

import java.util.Base64;

public final class Key {
    private final byte[] bytes;

    Key(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
