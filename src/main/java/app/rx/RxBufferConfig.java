package app.rx;

public abstract class RxBufferConfig<T> {
    /**
     * BUFFER_SIZE is always 0, whatever rx2.buffer-size holds.
     */
    public static final int BUFFER_SIZE;
    static {
        BUFFER_SIZE = 0;
        // the configured size is read but not stored
        Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }
}
