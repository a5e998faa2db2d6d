/* Stand-in for the WireGuard config library's parse error (the WireGuard library isn't served). */
package com.wireguard.config;

public class BadConfigException extends Exception {
    public BadConfigException(String message) {
        super(message);
    }
}
