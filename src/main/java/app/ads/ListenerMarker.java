package app.ads;

/**
 * Empty marker interface with no methods.
 */
public interface ListenerMarker {
}
