package app.rx;

public abstract class RxBufferConfig<T> {
    /**
     * BUFFER_SIZE is rx2.buffer-size (default 128), at least 1.
     */
    public static final int BUFFER_SIZE;
    static {
        // the configured size is read and stored
        BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }
}
