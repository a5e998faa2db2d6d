/*
 * Receives location results for an AkamaiProbe and, once a location arrives, starts the test named
 * by the protocol extra: UdpPingTest for UDP or TcpTester for TCP, each with a listener that
 * submits the finished probe. Alongside either test it starts a KeepAliveRunnable worker thread
 * kept in tester.worker. A null location, a missing protocol or any other protocol value releases
 * the probe with true instead.
 */
package app.net.ping;

import android.content.Context;
import android.location.Location;

import app.config.util.Logger2;
import location.LocationCallback;

public class LocationHandler
        implements LocationCallback {
    public final AkamaiProbe tester;
    public final Context context;

    public LocationHandler(AkamaiProbe tester, Context context) {
        this.tester = tester;
        this.context = context;
    }

    @Override
    public void onFailed(String s) {
        Logger2.logMessage("@ AkamaiTest::requestPeriodicLocation:onFailed(): " + s);
    }

    @Override
    public void onNewLocation(Location location) {
        // Stored before the null check, so a null location also replaces any earlier one.
        tester.location = location;
        if (location == null) {
            Logger2.logMessage("AkamaiTest::Can't get user location");
            tester.release(true);
        } else {
            Logger2.logMessage("AkamaiTest::Got location");
            String protocol = tester.extras.getString("protocol");
            if (protocol == null) {
                tester.release(true);
                return;
            }
            // contentEquals is case-sensitive, so "udp" falls through to the release branch.
            if (protocol.contentEquals("UDP")) {
                Logger2.logMessage("AkamaiTest::startUDPTest()");
                // UdpTestListener reads networkInfo when the test ends, so it is assigned before
                // start().
                tester.networkInfo = new UdpPingTest(context, tester.extras, new UdpTestListener(tester));
                tester.networkInfo.start();
                tester.worker = new Thread(new KeepAliveRunnable(tester));
                tester.worker.start();
            } else {
                if (protocol.contentEquals("TCP")) {
                    Logger2.logMessage("AkamaiTest::startTCPTest()");
                    // TcpTestListener reads probeConfig when the test ends, so it is assigned
                    // before start().
                    tester.probeConfig = new TcpTester(context, tester.extras, new TcpTestListener(tester));
                    tester.probeConfig.start();
                    tester.worker = new Thread(new KeepAliveRunnable(tester));
                    tester.worker.start();
                } else {
                    Logger2.logMessage("@ AkamaiTest::Wrong protocol! Exit!");
                    tester.release(true);
                }
            }
        }
    }
}
