package app.select;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceCounter {
    // Updater bound to the "number" field by name
    public static final AtomicLongFieldUpdater numberUpdater = AtomicLongFieldUpdater.newUpdater(SequenceCounter.class, "number");

    /**
     * The updater needs this field to stay a volatile long named "number". It starts at 1.
     */
    private volatile long number = 1;

}
