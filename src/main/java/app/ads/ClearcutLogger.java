/*
 * Builds one event record per logger and logs events either through a ClearcutConnection or by
 * appending a line to a file on external storage. Construction creates the record and calls
 * initRecord to fill its nested parts. logEvent does nothing unless enabled, and a flag read on
 * each call selects writeEventToFile or sendEvent. sendEvent refreshes the record's event id list
 * from flags before serializing it, so each send carries the current ids. Each instance method is
 * synchronized, so record updates and sends on one logger do not interleave.
 */
package app.ads;

import android.os.Environment;
import android.os.RemoteException;
import android.os.SystemClock;

import app.time.DeviceClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Helper class to log events to clearcut.
 */
@Keep2
public final class ClearcutLogger {
    /**
     * Fixed at construction: false for the no-argument constructor, otherwise read once from the
     * CLEARCUT_LOGGING_ENABLED flag.
     */
    public final boolean enabled;
    public final ClearcutConnection clearcutClient;
    public final com.google.android.gms.internal.ads.n3_2 eventRecord;

    /**
     * Flattens every comma-separated string from the flag lists into one long array, keeping
     * order; entries that fail Long parsing, such as an empty or space-padded one, are dropped.
     * Example: ["1,2", "x, 3"] gives {1, 2}.
     */
    public static long[] parseEventIds() {
        List<String> eventIdStrings = AdFlags.getEventIdLists();
        List<Long> eventIds = new ArrayList<>();
        for (String str : eventIdStrings) {
            for (String eventId : str.split(",")) {
                try {
                    eventIds.add(Long.valueOf(eventId));
                } catch (NumberFormatException ignored) {
                    com.google.android.gms.internal.ads.n0_2.p();
                }
            }
        }
        long[] eventIdArray = new long[eventIds.size()];
        int i = 0;
        for (Long eventId : eventIds) {
            eventIdArray[i++] = eventId;
        }
        return eventIdArray;
    }

    /**
     * Sets up the event record.
     */
    public final synchronized void initRecord() {
        // Replaces any earlier nested objects, so calling this again resets them.
        eventRecord.l = new com.google.android.gms.internal.ads.x9_2();
        ((com.google.android.gms.internal.ads.x9_2) eventRecord.l).f = new com.google.android.gms.internal.ads.b7_2(1);
        eventRecord.e = new com.google.android.gms.internal.ads.aa_2();
    }

    /**
     * Logs an event.
     */
    public final synchronized void logEvent(com.google.android.gms.internal.ads.w9_2 event) {
        if (!enabled) {
            return;
        }
        // The flag is read per event rather than at construction, so switching it changes where
        // the next event goes.
        if (Settings2.getFlagStore().getValue(AdFlags.CLEARCUT_LOG_TO_FILE)) {
            writeEventToFile(event);
        } else {
            sendEvent(event);
        }
    }

    /**
     * Sends an event to clearcut.
     */
    public final synchronized void sendEvent(com.google.android.gms.internal.ads.w9_2 event) {
        // Re-parsed on every send and set before the record is serialized below, so the payload
        // reflects the flags at that moment.
        eventRecord.m = parseEventIds();
        ClearcutConnection client = this.clearcutClient;
        byte[] payload = com.google.android.gms.internal.ads.y7_2.f(eventRecord);
        int eventCode = event.zzhq();
        try {
            // When not connected the event is dropped; nothing is queued or retried.
            if (client.connected) {
                // The remote calls run in this order, serialized record first and N4 last; a
                // RemoteException at any step skips the rest.
                client.remoteLogger.G0(payload);
                client.remoteLogger.Z4(0);
                client.remoteLogger.z5(eventCode);
                client.remoteLogger.r2(null);
                client.remoteLogger.N4();
            }
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.n0_2.b(3);
        }
        String eventCodeText = String.valueOf(Integer.toString(event.zzhq(), 10));
        if (eventCodeText.length() != 0) {
            "Logging Event with event code : ".concat(eventCodeText);
        }
        com.google.android.gms.internal.ads.n0_2.p();
    }

    /**
     * Writes an event to an external file.
     */
    public final synchronized void writeEventToFile(com.google.android.gms.internal.ads.w9_2 event) {
        File file;
        // No output is attempted when there is no external storage directory.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            file = new File(externalStorageDirectory, "clearcut_events.txt");
            // Append mode, so each event adds a line to clearcut_events.txt instead of replacing
            // the file.
            FileOutputStream stream = new FileOutputStream(file, true);
            try {
                stream.write(formatEvent(event).getBytes());
                // Byte 10 is the newline that ends each event line.
                stream.write(10);
                try {
                    stream.close();
                } catch (IOException e) {
                    com.google.android.gms.internal.ads.n0_2.p();
                }
            } catch (IOException e) {
                // On a write failure the stream is closed and the error is only logged, not
                // rethrown.
                fileOutputStream = stream;
                com.google.android.gms.internal.ads.n0_2.p();
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                        com.google.android.gms.internal.ads.n0_2.p();
                    }
                }
            } catch (Throwable thrown) {
                // Any other throwable still closes the stream, then propagates to the caller.
                fileOutputStream = stream;
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                        com.google.android.gms.internal.ads.n0_2.p();
                    }
                }
                throw thrown;
            }
        } catch (FileNotFoundException e) {
            // Failing to open the file drops the event after logging.
            com.google.android.gms.internal.ads.n0_2.p();
        }
    }

    /**
     * Formats an event for output to an external file.
     */
    public final synchronized String formatEvent(com.google.android.gms.internal.ads.w9_2 event) {
        Objects.requireNonNull((DeviceClock) v6.g0_2.k());
        // Produces a line like id=<record d>,timestamp=12345,event=7, where timestamp is
        // milliseconds since boot.
        return String.format("id=%s,timestamp=%s,event=%s", eventRecord.d, Long.valueOf(SystemClock.elapsedRealtime()), event.zzhq());
    }

    public ClearcutLogger() {
        // Logging stays disabled here, so logEvent on such an instance returns at once, though the
        // record is still built.
        this.enabled = false;
        this.clearcutClient = new ClearcutConnection();
        this.eventRecord = new com.google.android.gms.internal.ads.n3_2(1);
        // initRecord must follow the eventRecord assignment because it writes into that record's
        // fields.
        initRecord();
    }

    public ClearcutLogger(ClearcutConnection clearcutClient) {
        this.clearcutClient = clearcutClient;
        // Read once; later flag changes do not affect this instance.
        this.enabled = Settings2.getFlagStore().getValue(AdFlags.CLEARCUT_LOGGING_ENABLED).booleanValue();
        this.eventRecord = new com.google.android.gms.internal.ads.n3_2(1);
        initRecord();
    }
}
