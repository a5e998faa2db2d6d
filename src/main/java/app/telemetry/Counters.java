/*
 * Holds start, end and last-update times plus a flags value, all -1 until assigned.
 */
package app.telemetry;

public class Counters {
    public long startTime = -1L;
    public long endTime = -1L;
    public long lastUpdate = -1L;

    public short flags = -1;
}
