/*
 * Tunable settings for one speed test: phase lengths, thread counts, sampling intervals,
 * connection timeout, sliding-window settings and an extra-thread count tied to a speed limit. The
 * copy constructor and copyFrom copy the fields one by one, and toJson writes each under a
 * capitalized key. If a put fails, toJson logs the exception and still returns the object, holding
 * whatever keys were written before the failure.
 */
package app.speedtest.model;

import org.json.JSONObject;

import app.config.util.Logger2;

public final class SpeedTestOptions {

    /**
     * Milliseconds; the default of 10000 runs each phase for 10 seconds.
     */
    public int downloadTimeMs = 10000;
    public int uploadTimeMs = 10000;
    /**
     * Default of three threads per phase, exposed through the two thread-count getters.
     */
    public int downloadThreadsCount = 3;
    public int uploadThreadsCount = 3;
    /**
     * A 100 ms interval over a 10000 ms phase gives 10000 / 100 = 100 sampling points.
     */
    public int downloadSampleTimeMs = 100;
    public int uploadSampleTimeMs = 100;
    /**
     * Paired with additionalThreadsCount; this class only stores, copies, exports and prints both.
     */
    public int speedLimitForAdditionalThreadsMbps = 90;
    public int additionalThreadsCount = 10;
    public int connectionTimeoutMs = 10000;
    /**
     * Off by default; the two window lengths below are still copied and exported while it is off.
     */
    public boolean isValidSlidingWindow = false;
    public int downloadValidSlidingWindowTimeMs = 10000;
    public int uploadValidSlidingWindowTimeMs = 10000;

    public SpeedTestOptions() {
    }

    /**
     * other must not be null, since copyFrom reads its fields directly.
     */
    public SpeedTestOptions(SpeedTestOptions other) {
        this.copyFrom(other);
    }

    /**
     * Copies all twelve fields; a new field must also be added here, in toJson and in toString to
     * appear in copies and output.
     */
    public void copyFrom(SpeedTestOptions other) {
        downloadTimeMs = other.downloadTimeMs;
        uploadTimeMs = other.uploadTimeMs;
        downloadThreadsCount = other.downloadThreadsCount;
        uploadThreadsCount = other.uploadThreadsCount;
        downloadSampleTimeMs = other.downloadSampleTimeMs;
        uploadSampleTimeMs = other.uploadSampleTimeMs;
        speedLimitForAdditionalThreadsMbps = other.speedLimitForAdditionalThreadsMbps;
        additionalThreadsCount = other.additionalThreadsCount;
        connectionTimeoutMs = other.connectionTimeoutMs;
        isValidSlidingWindow = other.isValidSlidingWindow;
        downloadValidSlidingWindowTimeMs = other.downloadValidSlidingWindowTimeMs;
        uploadValidSlidingWindowTimeMs = other.uploadValidSlidingWindowTimeMs;
    }

    public int getDownloadThreadsCount() {
        return downloadThreadsCount;
    }

    public JSONObject toJson() {
        JSONObject r = new JSONObject();
        // Keys use capitalized names distinct from the Java field names, so renaming a field does
        // not change the JSON.
        try {
            r.put("DownloadTimeMs", downloadTimeMs);
            r.put("UploadTimeMs", uploadTimeMs);
            r.put("ConnectionTimeoutMs", connectionTimeoutMs);
            r.put("DownloadThreadsCount", downloadThreadsCount);
            r.put("UploadThreadsCount", uploadThreadsCount);
            r.put("DownloadSampleTimeMs", downloadSampleTimeMs);
            r.put("UploadSampleTimeMs", uploadSampleTimeMs);
            r.put("SpeedLimitForAdditionalThreadsMbps", speedLimitForAdditionalThreadsMbps);
            r.put("AdditionalThreadsCount", additionalThreadsCount);
            r.put("IsValidSlidingWindow", isValidSlidingWindow);
            r.put("DownloadValidSlidingWindowTimeMs", downloadValidSlidingWindowTimeMs);
            r.put("UploadValidSlidingWindowTimeMs", uploadValidSlidingWindowTimeMs);
        } catch (Exception e) {
            // The exception is passed to both logging calls and then swallowed, so callers cannot
            // tell a partial object from a full one.
            Logger2.logThrowable(e);
            Logger2.logException(e);
        }

        return r;
    }

    public int getUploadThreadsCount() {
        return uploadThreadsCount;
    }

    @Override
    public String toString() {
        return "SpeedTestOptions{" +
                "downloadTimeMs=" + downloadTimeMs +
                ", uploadTimeMs=" + uploadTimeMs +
                ", downloadThreadsCount=" + downloadThreadsCount +
                ", uploadThreadsCount=" + uploadThreadsCount +
                ", downloadSampleTimeMs=" + downloadSampleTimeMs +
                ", uploadSampleTimeMs=" + uploadSampleTimeMs +
                ", speedLimitForAdditionalThreadsMbps=" + speedLimitForAdditionalThreadsMbps +
                ", additionalThreadsCount=" + additionalThreadsCount +
                ", isValidSlidingWindow=" + isValidSlidingWindow +
                ", downloadValidSlidingWindowTimeMs=" + downloadValidSlidingWindowTimeMs +
                ", uploadValidSlidingWindowTimeMs=" + uploadValidSlidingWindowTimeMs +
                ", connectionTimeoutMs=" + connectionTimeoutMs +
                '}';
    }
}
