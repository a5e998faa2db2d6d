package w3;

import app.speedtest.model.ServerInfo;

/**
 * What one finished speed test reports to its observer: the measured speeds in Mbps and the
 * server they were measured against.
 */
public final class TestSummary {
    public final int type;
    public Float downloadSpeed;
    public Float uploadSpeed;
    public ServerInfo server;

    public TestSummary(int type) {
        this.type = type;
    }
}
