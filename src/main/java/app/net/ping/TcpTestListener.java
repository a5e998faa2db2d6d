/*
 * Handles the end of a TCP test by handing the TcpTester kept in the probe's probeConfig to
 * AkamaiProbe.submitProbe, whatever the flag says.
 */
package app.net.ping;

import app.config.util.Logger2;

public class TcpTestListener implements AkamaiProbe.ProbeCallback {
    public final AkamaiProbe tester;

    public TcpTestListener(AkamaiProbe tester) {
        this.tester = tester;
    }

    @Override
    public void onFinished(boolean good) {
        Logger2.logMessage("AkamaiTest::TCP test finished!");
        AkamaiProbe.submitProbe(tester, tester.probeConfig);
    }
}
