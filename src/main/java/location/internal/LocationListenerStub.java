package location.internal;

/**
 * Stored as values in listenerStubs, and sent through updateLocationSettings when listeners are
 * cleared.
 */
public final class LocationListenerStub extends com.google.android.gms.location.g_2 {

}
