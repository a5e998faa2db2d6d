/*
 * Subclass of com.google.android.gms.location.e_2 that LocationListenerManager keeps as the values
 * of callbackStubs.
 */
package location.internal;

public final class LocationListenerAdapter extends com.google.android.gms.location.e_2 {

}
