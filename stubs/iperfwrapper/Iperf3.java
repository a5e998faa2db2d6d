/* Stand-in for the iperf3 wrapper library (the native iperf3 engine isn't served): it keeps the test's
   settings, and running the client fails with IperfException, as the engine does when no test can
   run. */
package iperfwrapper;

import iperfsupport.IperfContextProvider;

import java.util.HashMap;
import java.util.Map;

public class Iperf3 {
    /** The handle of the test that newTest made; 0 when there is none. */
    public long testPointer;
    private final Map<String, Object> settings = new HashMap<>();

    public void newTest() {
        testPointer = 1;
    }

    public void logErrorImpl() {
    }

    public void init(IperfContextProvider provider) {
        settings.put("context", provider);
    }

    public void testRoleImpl(long test, char role) {
        settings.put("role", role);
    }

    public void hostnameImpl(long test, String host) {
        settings.put("host", host);
    }

    public void portImpl(long test, int port) {
        settings.put("port", port);
    }

    public void durationImpl(long test, int seconds) {
        settings.put("duration", seconds);
    }

    public void numberOfStreamsImpl(long test, int streams) {
        settings.put("streams", streams);
    }

    public void reverseImpl(long test, boolean reverse) {
        settings.put("reverse", reverse);
    }

    public void logFileImpl(long test, String path) {
        settings.put("logFile", path);
    }

    public void outputJsonImpl(long test, boolean json) {
        settings.put("json", json);
    }

    public void runClientImpl(long test) throws IperfException {
        throw new IperfException("no iperf3 engine on this machine: test to " + settings.get("host") + ":" + settings.get("port") + " not run");
    }

    public void freeTest() {
        testPointer = 0;
        settings.clear();
    }
}
