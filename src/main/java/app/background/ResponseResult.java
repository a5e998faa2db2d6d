/*
 * Mutable pair of an integer response code and a debug message.
 */
package app.background;

public final class ResponseResult {
    public int responseCode;
    public String debugMessage;
}
