package types;

/** How a notification document changed in a snapshot. */
public enum DataChangeType {
    ADDED,
    MODIFIED,
    REMOVED,
    UNKNOWN
}
