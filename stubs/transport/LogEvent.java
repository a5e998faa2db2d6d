package transport;

import java.util.Map;

/**
 * Stand-in for the transport runtime's event: its transport, times, code, metadata and encoded
 * payload.
 */
public final class LogEvent {
    /** The payload and the name of its encoding. */
    public static final class EncodedPayload {
        public final Encoding encoding;
        public final byte[] bytes;

        public EncodedPayload(Encoding encoding, byte[] bytes) {
            this.encoding = encoding;
            this.bytes = bytes;
        }
    }

    public static final class Encoding {
        public final String name;

        public Encoding(String name) {
            this.name = name;
        }
    }

    private final String transportName;
    private final EncodedPayload payload;
    private final long timestampMs;
    private final long uptimeMs;
    private final Integer code;
    private final Map<String, String> metadata;

    public LogEvent(String transportName, EncodedPayload payload, long timestampMs, long uptimeMs, Integer code,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.code = code;
        this.metadata = metadata;
    }

    public String getTransportName() {
        return transportName;
    }

    public EncodedPayload getEncodedPayload() {
        return payload;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public long getUptimeMs() {
        return uptimeMs;
    }

    public Integer getCode() {
        return code;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
