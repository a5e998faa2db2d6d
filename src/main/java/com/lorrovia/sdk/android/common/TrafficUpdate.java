package com.lorrovia.sdk.android.common;

import java.util.Locale;

/**
 * One traffic reading: the bytes moved since the last reading (shown as speeds per second) and
 * the totals of the session.
 */
public class TrafficUpdate {
    private final long downloadSpeed;
    private final long uploadSpeed;
    private final long sessionDownload;
    private final long sessionUpload;

    public TrafficUpdate(long downloadSpeed, long uploadSpeed, long sessionDownload, long sessionUpload) {
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.sessionDownload = sessionDownload;
        this.sessionUpload = sessionUpload;
    }

    /** Bytes as text, e.g. 1536 gives "1.5 KB". */
    static String humanReadable(long bytes) {
        if (bytes < 1024) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }

    public String getDownloadSpeedString() {
        return humanReadable(downloadSpeed) + "/s";
    }

    public String getUploadSpeedString() {
        return humanReadable(uploadSpeed) + "/s";
    }

    public String getSessionDownloadString() {
        return humanReadable(sessionDownload);
    }

    public String getSessionUploadString() {
        return humanReadable(sessionUpload);
    }

    /** The line the status notification shows. */
    public String getNotificationString() {
        return "\u2193 " + getSessionDownloadString() + " \u2191 " + getSessionUploadString();
    }
}
