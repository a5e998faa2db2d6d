/*
 * Mutable holder for a single token string.
 */
package app.background;

public final class TokenHolder {
    public String token;
}
