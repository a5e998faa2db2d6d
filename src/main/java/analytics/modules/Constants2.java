package analytics.modules;

public class Constants2 {
    /**
     * Static and mutable, so one value is shared across the whole process.
     */
    public static String deviceId;
}
