/*
 * Checked exception that pairs an error message with an integer error code.
 */
package app.ads;

@Keep2
public final class AdErrorException extends Exception {

    public final int errorCode;

    public AdErrorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
