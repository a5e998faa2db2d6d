/*
 * Mutable holder that pairs a label with detail text and a sent flag, which starts as false.
 */
package app.probe;

public class NetworkProbeInfo {
    public String label;
    public String detail;
    public boolean sent = false;

}
