/*
 * Checked exception carrying only a message, with no cause.
 */
package ads.overlay;

import app.ads.Keep2;

@Keep2
public final class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
