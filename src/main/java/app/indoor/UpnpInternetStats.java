/*
 * Finds the router's UPnP WAN interface control endpoint and reads its total sent and received
 * byte counters over SOAP, reporting through ResultListener. run records the current network
 * value, waits for UpnpDiscoverThread, and picks the first discovered device whose description
 * yields a control URL. Failures collect in errorLog and are reported with id 300.
 * queryTrafficCounters needs the controlUrl that run sets; it posts GetTotalBytesSent and
 * GetTotalBytesReceived and reports them with ids 200 and 100. isValid checks that the network is
 * unchanged and a control URL exists.
 */
package app.indoor;

import android.content.Context;
import android.os.Build;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.device.SsdpDevice;
import app.probe.ProbeCommands;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UpnpInternetStats extends Thread {
    public Context context;
    /**
     * Accumulates tagged error fragments. run restores it on a successful device match and reports
     * it with id 300 when it is non-empty at the end.
     */
    public String errorLog = "";
    public String controlUrl = "";
    public ResultListener listener;

    /**
     * Set by run from ProbeCommands.getNetworkType; isValid compares the current value with it to
     * detect a network change since discovery.
     */
    public String lastBssid = null;
    public long sampleDurationMs = 1000; // длительность одного измерения
    public boolean finished = false;

    public UpnpInternetStats(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true only when run has recorded a value and the current one is non-empty, has no
     * ERROR marker, matches it, and controlUrl is set. An exception also gives false.
     */
    public boolean isValid() {
        String bssid = "";
        boolean valid = false;
        try {
            bssid = ProbeCommands.getNetworkType(context);
            if (lastBssid == null) {
                Logger2.logMessage("UPnPInternetStats::isValid error -> lastBSSID == null");
                Logger2.init();
            } else if (bssid.isEmpty() || bssid.contains("ERROR")) {
                Logger2.logMessage("UPnPInternetStats::isValid error -> " + bssid);
                Logger2.init();
            } else if (!lastBssid.contentEquals(bssid)) {
                Logger2.logMessage("UPnPInternetStats::isValid: error -> lastBSSID != bssid");
                Logger2.init();
            } else if (controlUrl == null || controlUrl.isEmpty()) {
                Logger2.logMessage("UPnPInternetStats::isValid: error -> fullControlURL empty or null");
                Logger2.init();
            } else {
                Logger2.logMessage("UPnPInternetStats::isValid: TRUE");
                valid = true;
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }
        return valid;
    }

    /**
     * Looks for the first controlURL element at or after the WANCommonInterfaceConfig mention, so
     * control URLs of services listed earlier are skipped. On success it stores the full URL in
     * controlUrl. On any failure, including a null description, it appends to errorLog and returns
     * false.
     */
    public final boolean parseControlUrl(final SsdpDevice device) {
        String controlURL = "";
        try {
            String mainXML = device.responseBody;
            Logger2.logMessage("getControlURL::mainXML: " + mainXML);
            if (mainXML.contains("WANCommonInterfaceConfig")) {
                int startPosCtlUrl = mainXML.indexOf("<controlURL>",
                        mainXML.indexOf("WANCommonInterfaceConfig"));
                int endPosCtrUrl = mainXML.indexOf("</controlURL>", startPosCtlUrl);
                // startPosCtlUrl must be checked too, because indexOf with a negative start
                // searches from the beginning of the string.
                if (startPosCtlUrl >= 0 && endPosCtrUrl >= 0) {
                    startPosCtlUrl = startPosCtlUrl + 12; //<controlURL>
                    controlURL = mainXML.substring(startPosCtlUrl, endPosCtrUrl);
                } else {
                    controlURL = "";
                }
            }
            if (controlURL.isEmpty()) {
                errorLog += "[UPnPIS]" + "controlURL.isEmpty():" + device.friendlyName + ";";
                return false;
            }
            Logger2.logMessage("controlURL: " + controlURL);
            int posLastSlash = device.location.lastIndexOf("/");
            // The control path is appended to the location cut before its last slash. For example,
            // a location ending /dev/desc.xml with /ctl/CmnIfc gives a prefix ending /dev followed
            // by /ctl/CmnIfc.
            controlUrl = device.location.substring(0, posLastSlash) + controlURL;
            Logger2.init();
            Logger2.logMessage("fullControlURL: " + controlUrl);
            return true;
        } catch (Throwable e) {
            errorLog += "[UPnPIS:1]" + e.getMessage() + ";";
            Logger2.logThrowable(e);
            return false;
        }
    }

    /**
     * Becomes true in run's finally block, which runs before the closing error report, so a caller
     * polling this can see true before that id 300 callback.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * The join blocks the caller until the worker thread ends. Each pass sends one sent and one
     * received request, each with 3 s to connect and 3 s to read. With the default 1000 ms window,
     * the 1 s sleep at the end of the first pass alone uses up the window, so one pair is queried.
     */
    public void queryTrafficCounters() {
        Logger2.init();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long endTime = System.currentTimeMillis() + sampleDurationMs;
                while (System.currentTimeMillis() < endTime) {

                    // --- TX ---
                    Logger2.init();
                    HttpURLConnection conn = null;
                    try {
                        // If controlUrl is empty, building the URL throws, which is logged into
                        // errorLog as UPnPIS:3.
                        URL url = new URL(controlUrl);
                        conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument((URLConnection) url.openConnection());
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                        conn.setRequestProperty("Connection", "Close");
                        conn.setRequestProperty("User-Agent",
                                "Android/" + Build.VERSION.SDK_INT + " UPnP/1.1 UPnPTool/1.5.1");
                        conn.setRequestProperty("Cache-Control", "no-cache");
                        conn.setRequestProperty("Pragma", "no-cache");
                        conn.setRequestProperty("SOAPACTION", "\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1#GetTotalBytesSent\"");
                        conn.setConnectTimeout(3000);
                        conn.setReadTimeout(3000);
                        conn.setDoOutput(true);
                        Logger2.init();
                        DataOutputStream requestStream = new DataOutputStream(conn.getOutputStream());
                        requestStream.writeBytes("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:GetTotalBytesSent xmlns:u=\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1\"></u:GetTotalBytesSent></s:Body></s:Envelope>");
                        requestStream.flush();
                        requestStream.close();

                        int responseCode = conn.getResponseCode();
                        Logger2.init();
                        Logger2.init();

                        // A non-200 answer is read from the error stream, so a fault body is
                        // parsed the same way and, lacking the tag, reports an empty value.
                        InputStream is = (responseCode == HttpURLConnection.HTTP_OK) ? conn.getInputStream() : conn.getErrorStream();
                        Logger2.init();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        Logger2.init();
                        int nTmp;
                        byte[] buffer = new byte[1024];
                        while ((nTmp = is.read(buffer)) != -1) {
                            Logger2.init();
                            baos.write(buffer, 0, nTmp);
                            Logger2.init();
                        }
                        Logger2.init();
                        String result = baos.toString("UTF-8");
                        String resValue = "";
                        int startPos = result.indexOf("<NewTotalBytesSent>");
                        int endPos = result.indexOf("</NewTotalBytesSent>", startPos);
                        if (startPos >= 0 && endPos >= 0) {
                            startPos = startPos + 19; //<NewTotalBytesSent>
                            resValue = result.substring(startPos, endPos);
                        }
                        Logger2.init();
                        // The value is the raw text between the tags, or an empty string when the
                        // tag is missing; id 200 marks bytes sent.
                        if (listener != null) {
                            listener.onResult(200, resValue);
                        }
                    } catch (Throwable e) {
                        Logger2.stackTraceToString(e);
                        Logger2.init();
                        errorLog += "[UPnPIS:3]" + e.getMessage() + ";";
                        Logger2.logThrowable(e);
                    } finally {
                        if (conn != null) conn.disconnect();
                    }

                    // --- RX ---
                    Logger2.init();
                    // A failure in the sent request does not skip this request, since each has its
                    // own try block and connection.
                    HttpURLConnection connRx = null;
                    try {
                        URL url = new URL(controlUrl);
                        connRx = (HttpURLConnection) FirebasePerfUrlConnection.instrument((URLConnection) url.openConnection());
                        connRx.setRequestMethod("POST");
                        connRx.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                        connRx.setRequestProperty("Connection", "Close");
                        connRx.setRequestProperty("User-Agent",
                                "Android/" + Build.VERSION.SDK_INT + " UPnP/1.1 UPnPTool/1.5.1");
                        connRx.setRequestProperty("Cache-Control", "no-cache");
                        connRx.setRequestProperty("Pragma", "no-cache");
                        connRx.setRequestProperty("SOAPACTION", "\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1#GetTotalBytesReceived\"");
                        connRx.setConnectTimeout(3000);
                        connRx.setReadTimeout(3000);
                        connRx.setDoOutput(true);
                        Logger2.init();
                        DataOutputStream requestStream = new DataOutputStream(connRx.getOutputStream());
                        requestStream.writeBytes("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:GetTotalBytesReceived xmlns:u=\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1\"></u:GetTotalBytesReceived></s:Body></s:Envelope>");
                        requestStream.flush();
                        requestStream.close();

                        int responseCode = connRx.getResponseCode();

                        Logger2.init();
                        Logger2.init();
                        InputStream is = (responseCode == connRx.HTTP_OK) ? connRx.getInputStream() : connRx.getErrorStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int nTmp;
                        byte[] buffer = new byte[1024];
                        while ((nTmp = is.read(buffer)) != -1) {
                            baos.write(buffer, 0, nTmp);
                        }
                        Logger2.init();
                        String result = baos.toString("UTF-8");
                        String resValue = "";
                        int startPos = result.indexOf("<NewTotalBytesReceived>");
                        int endPos = result.indexOf("</NewTotalBytesReceived>", startPos);
                        if (startPos >= 0 && endPos >= 0) {
                            startPos = startPos + 23; //<NewTotalBytesReceived>
                            resValue = result.substring(startPos, endPos);
                        }
                        Logger2.init();
                        if (listener != null) {
                            // Id 100 marks bytes received, again as text, or empty when the tag is
                            // absent.
                            listener.onResult(100, resValue);
                        }
                    } catch (Throwable e) {
                        Logger2.stackTraceToString(e);
                        Logger2.init();
                        errorLog += "[UPnPIS:4]" + e.getMessage() + ";";
                        Logger2.logThrowable(e);
                    } finally {
                        if (connRx != null) connRx.disconnect();
                    }

                    // Pause between passes; with the default window this sleep ends the loop.
                    NetworkUtils.sleepQuietly(1000);
                }
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (Exception e) {
            errorLog += "[UPnPIS:2]" + e.getMessage() + ";";
            Logger2.logThrowable(e);
        }
    }

    @Override
    public void run() {
        try {
            // Recorded before discovery so isValid can later tell whether the network changed.
            lastBssid = ProbeCommands.getNetworkType(context);

            UpnpDiscoverThread discoverThread = new UpnpDiscoverThread(context);
            discoverThread.start();
            Logger2.logMessage("UPnPThread - STARTED");

            // Devices and the discovery log are read only after the join, once discovery has
            // ended.
            discoverThread.join();

            Logger2.logMessage("UPnPThread - FINISHED");

            if (!discoverThread.log.isEmpty()) {
                errorLog += discoverThread.log;
            }
            if (!discoverThread.devices.isEmpty()) {
                // errorLog is saved before trying devices and restored once one parses, so
                // failures from devices tried before the match are not reported.
                String logBeforeDevices = errorLog;
                for (SsdpDevice discoveredDevice : discoverThread.devices) {
                    if (parseControlUrl(discoveredDevice)) {
                        errorLog = logBeforeDevices;
                        Logger2.logMessage("mainRouter::Location: " + discoveredDevice.location);
                        break;
                    }
                }
            } else {
                // With no device it reports 300 and returns; finally still sets finished, and the
                // closing error report below is skipped.
                errorLog += "[UPnPIS]Devices not found;";
                if (listener != null) {
                    listener.onResult(300, errorLog);
                }
                return;
            }

        } catch (Exception e) {
            Logger2.logThrowable(e);
            if (listener != null) {
                listener.onResult(300, errorLog + ";" + "[UPnPIS:0]" + e.getMessage() + ";");
            }
        } finally {
            finished = true;
        }

        // Also reached after a match or after the exception report: errorLog may still hold
        // discovery log text or earlier errors, so a 300 can follow a successful match or repeat
        // an earlier one.
        if (!errorLog.isEmpty()) {
            Logger2.logMessage("Errors: " + errorLog);
            if (listener != null) {
                listener.onResult(300, errorLog);
            }
        }
    }


    /**
     * Ids used here are 300 for errors with the error text, 200 for bytes sent and 100 for bytes
     * received, both of those as strings.
     */
    public interface ResultListener {
        void onResult(int id, Object obj);
    }
}
