/*
 * Measures download throughput by streaming HTTP GET responses and counting bytes. The static
 * measureDownloadSpeed makes one short timed read and returns megabits per second. Each thread
 * instance instead downloads its URL again and again, adding to bytesDownloaded, until another
 * thread sets succeeded; then it sets finished. Every connection is wrapped by the Firebase
 * performance instrumentation and passed through useDefaultCertificateChecks. The run loop also
 * appends each non-empty CF-Cache-Status header to the shared ProbeCommands.cfInfo string under
 * that class's lock.
 */
package speedtest;

import android.os.Process;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import app.probe.ProbeCommands;

import app.config.util.Logger2;

public class DownloadThread extends Thread {
    public int threadId = 0;
    public String url = "";
    public boolean finished = false;
    /**
     * Running total over all attempts of this thread; run never resets it between restarts.
     */
    public long bytesDownloaded = 0;
    // Set from outside to end the download; while false the download is restarted
    public Boolean succeeded = false;
    /**
     * Holds the header from the latest attempt, or null when the response had none.
     */
    public String cacheStatus = "";

    public DownloadThread(int threadId, String url) {
        this.threadId = threadId;
        this.url = url;
        this.succeeded = false;
    }

    /**
     * Rate is bytes * 8 / milliseconds / 1000, i.e. megabits per second: 500,000 bytes in 1000 ms
     * gives 500000*8/1000/1000 = 4.0. Errors are logged and swallowed, so a failed connection
     * yields 0.0 because clientBytes stays 0.
     */
    public static double measureDownloadSpeed(String url) {
        long clientBytes = 0;
        long messureStart = 0;
        try {
            Logger2.logMessage("DownloadWorkerThread::startPreTest():run:Start: " + url);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("GET");
            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "close");
            useDefaultCertificateChecks(connection);
            // The clock starts before getInputStream, so connecting and waiting for the first byte
            // count against the measured rate.
            messureStart = System.currentTimeMillis();
            long messureStopInner = messureStart + 1000;
            try {
                InputStream is = connection.getInputStream();
                Logger2.logMessage("DownloadWorkerThread::startPreTest():Connected: " + url);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = is.read(buffer);
                    // Measure for at most one second or about one megabyte
                    if (read == -1 || System.currentTimeMillis() >= messureStopInner || clientBytes >= 1000000) {
                        // The read that trips a limit is not added; with full 4096-byte reads the
                        // byte cap is passed after 245 reads (1,003,520 bytes), and the loop stops
                        // on the next read.
                        break;
                    }
                    clientBytes += (long) read;
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e4) {
            Logger2.logThrowable(e4);
        }
        long messureStop = System.currentTimeMillis();
        Logger2.logMessage("DownloadWorkerThread::startPreTest():run:Stop: " + url);
        long timeDelta = messureStop - messureStart;
        double speed = (((double) clientBytes) * 8.0d) / ((double) timeDelta) / 1000.0d;
        try {
            Logger2.logMessage("DownloadWorkerThread::startPreTest(): speed -> " + speed + " | clientBytes -> " + clientBytes + " | timeDelta ->" + timeDelta);
        } catch (Exception e5) {
            Logger2.logThrowable(e5);
        }
        return speed;
    }

    /**
     * Plain HTTP connections are returned untouched. The verifier fetches the default hostname
     * verifier on each check, and initialising the TLS context with null key and trust managers
     * makes it use the platform defaults. Any failure is logged and leaves the connection as it
     * was.
     */
    public static void useDefaultCertificateChecks(HttpURLConnection connection) {
        try {
            if (!(connection instanceof HttpsURLConnection)) {
                return;
            }
            ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ((HttpsURLConnection) connection).setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception exception) {
            Logger2.logThrowable(exception);
        }
    }

    public void run() {
        try {
            Logger2.logMessage("DownloadWorkerThread START -> " + Thread.currentThread().getName() + " " + Process.myTid());
            // Each pass opens a new connection; the loop ends only once succeeded is true, or when
            // an exception reaches the outer catch.
            do {
            Logger2.logFormatted("run:Start:%d:%s", Integer.valueOf(this.threadId), this.url);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(this.url).openConnection());
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("GET");
            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "close");
            useDefaultCertificateChecks(connection);
            try {
                // Reading a header sends the request, so the connection is made here, before the
                // body stream is opened.
                String headerField = connection.getHeaderField("CF-Cache-Status");
                this.cacheStatus = headerField;
                if (headerField != null && !headerField.isEmpty()) {
                    // All download threads lock the same class object here, so concurrent appends
                    // are not lost; two threads reporting HIT leave "HIT;HIT;".
                    synchronized (ProbeCommands.class) {
                        ProbeCommands.cfInfo += this.cacheStatus + ";";
                    }
                }
                Logger2.logMessage("CF-Cache-Status: " + this.cacheStatus);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
            try {
                InputStream is = connection.getInputStream();
                Logger2.logFormatted("Connected:%d:%s", Integer.valueOf(this.threadId), this.url);
                byte[] buffer = new byte[4096];
                long startTime = System.currentTimeMillis();
                while (true) {
                    int read = is.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    this.bytesDownloaded += (long) read;
                    // succeeded is checked only after a chunk arrives, so a stalled read delays
                    // the stop until data comes or the 60-second read timeout fires.
                    if (this.succeeded.booleanValue()) {
                        Logger2.logFormatted("run:Break:%d:%s|%d", Integer.valueOf(this.threadId), this.url, Long.valueOf(System.currentTimeMillis() - startTime));
                        break;
                    }
                }
                is.close();
            } catch (Exception e2) {
                Logger2.logThrowableFormatted(e2, "run:%d", Integer.valueOf(this.threadId));
                // A failed attempt waits a little before the next one
                Thread.sleep(100);
            } finally {
                connection.disconnect();
            }
            if (!this.succeeded.booleanValue()) {
                // Thread -1 is never restarted: the exception jumps to the outer catch and run
                // ends.
                if (this.threadId == -1) {
                    throw new Exception("RECURSIVE CALL FOR -1 THREAD");
                }
                String baseUrl = this.url;
                // Dropping the old token keeps the URL from growing: "...&retry=A" becomes
                // "...&retry=" plus a new random UUID, so each retry sends a distinct request.
                if (baseUrl.contains("&retry=")) {
                    baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("&retry="));
                }
                this.url = baseUrl + "&retry=" + UUID.randomUUID().toString();
                Logger2.logFormatted("!!! run RECURSIVE CALL %d|%s", Integer.valueOf(this.threadId), this.url);
            }
            } while (!this.succeeded.booleanValue());
        } catch (Exception e3) {
            Logger2.logThrowableFormatted(e3, "run:%d", Integer.valueOf(this.threadId));
        }
        Logger2.logFormatted("run:Stop:%d:%s", Integer.valueOf(this.threadId), this.url);
        Logger2.logMessage("DownloadWorkerThread STOP -> " + Thread.currentThread().getName() + " " + Process.myTid());
        // Reached after normal exit and after any caught exception, so pollers always see
        // finished.
        this.finished = true;
    }
}
