/*
 * Gson model for error counts, written under the snake_case keys in the annotations. It has
 * setters only, so values leave the object through serialization. Each field stays null until set,
 * and Gson omits null fields by default.
 */
package app.telemetry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorStats {

    @SerializedName("timeouts")
    @Expose
    private Integer timeouts;
    @SerializedName("invalid_packets")
    @Expose
    private Integer invalidPackets;
    @SerializedName("tcp_errors")
    @Expose
    private Integer tcpErrors;
    @SerializedName("out_of_order")
    @Expose
    private Integer outOfOrder;
    @SerializedName("udp_errors")
    @Expose
    private Integer udpErrors;

    public void setTimeouts(Integer timeouts) {
        this.timeouts = timeouts;
    }

    public void setInvalidPackets(Integer invalidPackets) {
        this.invalidPackets = invalidPackets;
    }

    public void setTcpErrors(Integer tcpErrors) {
        this.tcpErrors = tcpErrors;
    }

    public void setUdpErrors(Integer udpErrors) {
        this.udpErrors = udpErrors;
    }

    public void setOutOfOrder(Integer outOfOrder) {
        this.outOfOrder = outOfOrder;
    }

}
