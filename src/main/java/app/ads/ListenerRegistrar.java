package app.ads;

/** Registers {@link WindowState} listeners. */
public interface ListenerRegistrar {
    /** Registers a listener. */
    void registerListener(WindowState listener);
}
