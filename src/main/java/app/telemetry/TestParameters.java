/*
 * Gson model of the settings for one test, under snake_case keys. Every field can be set, but
 * protocol is the only one code can read back directly.
 */
package app.telemetry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestParameters {

    @SerializedName("protocol")
    @Expose
    private String protocol;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("rate")
    @Expose
    private Integer rate;
    @SerializedName("timeout")
    @Expose
    private Integer timeout;
    @SerializedName("payload_size")
    @Expose
    private Integer payloadSize;

    /**
     * Null until set or filled in by deserialization.
     */
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setPayloadSize(Integer payloadSize) {
        this.payloadSize = payloadSize;
    }

}
