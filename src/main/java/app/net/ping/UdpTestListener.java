/*
 * Handles the end of a UDP test by handing the UdpPingTest kept in the probe's networkInfo to
 * AkamaiProbe.submitProbe, whatever the flag says.
 */
package app.net.ping;

import app.config.util.Logger2;

public class UdpTestListener implements AkamaiProbe.ProbeCallback {
    public final AkamaiProbe tester;

    public UdpTestListener(AkamaiProbe tester) {
        this.tester = tester;
    }

    @Override
    public void onFinished(boolean good) {
        Logger2.logMessage("AkamaiTest::UDP test finished!");
        AkamaiProbe.submitProbe(tester, tester.networkInfo);
    }
}
