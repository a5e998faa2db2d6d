/*
 * Two mutable static strings, detectionType and detectionValue, both starting out empty.
 */
package app.config3;

public final class ApiKeyHolder {

    public static String detectionType = "";
    public static String detectionValue = "";

}
