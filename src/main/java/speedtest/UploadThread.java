/*
 * Measures upload throughput by posting repeated copies of a random 4096-character block. The
 * static runPreTest finds a body size by doubling it until uploads fill preTestTimeoutMs, then
 * stores it in the shared contentLength. Each thread's startTest reads that size through the
 * synchronized getContentLength. It configures a connection, sets waitingForCommand and polls
 * until another thread sets startSignal, so all threads begin writing together. Then it writes the
 * body, adding to bytesUploaded, and restarts with a new retry token until succeeded is set,
 * finally marking finished.
 */
package speedtest;

import android.os.Process;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import app.config.util.Logger2;

public class UploadThread extends Thread {
    public static SecureRandom random = new SecureRandom();
    public static String payload = "";
    /**
     * Shared body size in bytes, written by runPreTest and read by getContentLength, both under
     * the UploadThread class lock.
     */
    public static int contentLength = 32768;
    /**
     * Wall-clock budget in milliseconds that runPreTest's doubling must use up before it settles
     * on a size.
     */
    public static int preTestTimeoutMs = 3000;

    // Random 4096-character block that is written repeatedly as upload data
    static {
        StringBuilder sb = new StringBuilder(4096);
        for (int i = 0; i < 4096; i++) {
            // Each of the 62 characters is ASCII, so the block encodes to exactly 4096 bytes.
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(62)));
        }
        payload = sb.toString();
    }

    public String url;
    public int threadId;
    // Set from outside to end the upload; while false the upload is restarted
    public Boolean succeeded;
    public boolean finished = false;
    public long bytesUploaded = 0;
    /**
     * When false, startTest fixes the request length at the current content length; when true, no
     * fixed length is set.
     */
    public boolean chunkedStreaming = false;
    public volatile boolean startSignal = false;
    /**
     * This class only ever sets it to true, once a connection is configured and about to wait for
     * startSignal.
     */
    public volatile boolean waitingForCommand = false;

    public UploadThread(int threadId, String url) {
        this.threadId = threadId;
        this.url = url;
        this.succeeded = false;
    }

    public static synchronized int getContentLength() {
        return contentLength;
    }

    /**
     * startTime is kept across the recursion, so the doubling stops once the whole series has
     * taken preTestTimeoutMs. A null size starts at 32768, then 65536, and so on. The last size is
     * rounded down to whole blocks, stored and returned. Upload errors are logged and do not stop
     * the doubling.
     */
    public static int runPreTest(String url, Integer contentLength0, long startTime) {
        if (contentLength0 == null) {
            contentLength0 = Integer.valueOf(32768);
        }
        HttpURLConnection conn = null;
        try {
            Logger2.logMessage("UploadWorkerThread::startPreTestUsingContentLength() -> " + url + " | " + Thread.currentThread().getName() + " " + Process.myTid());
            // Each pass gets a fresh token; the recursive call passes the tokened URL back, and
            // the old token is replaced rather than stacked.
            url = withNewRetryToken(url);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            useDefaultCertificateChecks(conn);
            OutputStream outputStream = conn.getOutputStream();
            // The loop runs max+1 times, so it writes one block more than the size divides into:
            // 32768 gives 9 blocks, 36,864 bytes.
            int max = contentLength0.intValue() / payload.length();
            for (int i = 0; i <= max; i++) {
                outputStream.write(payload.getBytes());
            }
            outputStream.flush();
            outputStream.close();
            try {
                // Reading the response code waits for the server's reply, so that wait counts
                // toward the elapsed time.
                Logger2.logMessage("UploadWorkerThread::startPreTestUsingContentLength(): getResponseCode -> " + conn.getResponseCode());
            } catch (Exception e) {
                Logger2.logThrowable(e);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e1) {
            Logger2.logThrowable(e1);
            if (conn != null) {
                conn.disconnect();
            }
        }
        Logger2.logMessage("UploadWorkerThread::startPreTestUsingContentLength(): STOP -> " + Thread.currentThread().getName() + " " + Process.myTid() + " | contentLength: " + contentLength0);
        // Double the size until an upload takes at least the pre-test time
        if (System.currentTimeMillis() - startTime < ((long) preTestTimeoutMs) && contentLength0.intValue() <= Integer.MAX_VALUE / 2) {
            return runPreTest(url, Integer.valueOf(contentLength0.intValue() * 2), startTime);
        }
        // Rounds down to whole 4096-byte blocks: 100000 becomes 24 * 4096 = 98304.
        int newContentLength = (contentLength0.intValue() / payload.length()) * payload.length();
        synchronized (UploadThread.class) {
            Logger2.logMessage("UploadWorkerThread::setContentLength(): newContentLength -> " + newContentLength);
            contentLength = newContentLength;
        }
        Logger2.logMessage("UploadWorkerThread::startPreTestUsingContentLength(): finalContentLength: " + getContentLength());
        return getContentLength();
    }

    /**
     * "x?a=1&retry=old" becomes "x?a=1&retry=" plus a new UUID; a URL without a token just gets
     * one appended.
     */
    public static String withNewRetryToken(String url) {
        if (url.contains("&retry=")) {
            url = url.substring(0, url.lastIndexOf("&retry="));
        }
        return url + "&retry=" + UUID.randomUUID().toString();
    }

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

    public final void startTest() {
        OutputStream outputStream;
        try {
            do {
            Logger2.logMessage("UploadWorkerThread::startTestUsingContentLength() -> " + this.url + " | " + Thread.currentThread().getName() + " " + Process.myTid());
            // Read once per attempt, so the fixed length and the write loop use the same value; a
            // value from runPreTest is whole blocks, e.g. 98304 bytes is written as 24 blocks.
            int cLen = getContentLength();
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(this.url).openConnection());
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            if (!this.chunkedStreaming) {
                conn.setFixedLengthStreamingMode(cLen);
            }
            useDefaultCertificateChecks(conn);
            this.waitingForCommand = true;
            // Polls every 10 ms. Getting the output stream opens the connection, so no thread
            // connects before the signal.
            while (!this.startSignal) {
                Logger2.logMessage("UploadWorkerThread:: #" + this.threadId + " Waiting for a command...");
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
            }
            outputStream = conn.getOutputStream();
            int strLen = payload.getBytes().length;
            int i = 0;
            try {
                while (i < cLen) {
                    outputStream.write(payload.getBytes());
                    i += strLen;
                    // Counted as each block is written, so the total rises during an upload rather
                    // than only when it completes.
                    this.bytesUploaded += (long) strLen;
                }
                outputStream.flush();
                outputStream.close();
            } catch (Exception e2) {
                Logger2.logThrowable(e2);
                // A failed attempt waits a little before the next one
                Thread.sleep(100);
            }
            // The reply is awaited only for bodies up to 266240 bytes (65 blocks) or in chunked
            // mode; otherwise the connection is dropped without reading a response.
            if (getContentLength() <= 266240 || this.chunkedStreaming) {
                try {
                    Logger2.logMessage("UploadWorkerThread::startTestUsingContentLength(): getResponseCode -> " + conn.getResponseCode());
                } catch (Exception e3) {
                    Logger2.logThrowable(e3);
                } finally {
                    conn.disconnect();
                }
            }
            conn.disconnect();
            if (!this.succeeded.booleanValue()) {
                // Thread -1 is never retried; its exception is caught below and startTest ends.
                if (this.threadId != -1) {
                    this.url = withNewRetryToken(this.url);
                    Logger2.logFormatted("UploadWorkerThread:: !!! run RECURSIVE CALL %d|%s", Integer.valueOf(this.threadId), this.url);
                    conn.disconnect();
                    continue;
                }
                throw new Exception("RECURSIVE CALL FOR -1 THREAD");
            }
            } while (!this.succeeded.booleanValue());
        } catch (Exception e5) {
            Logger2.logThrowable(e5);
        }
        Logger2.logFormatted("UploadWorkerThread::Stop:%d:%s", Integer.valueOf(this.threadId), this.url);
        this.finished = true;
    }

    public void run() {
        // The whole upload runs on this thread; startTest can also be called directly to run it on
        // the caller's thread.
        startTest();
    }
}
