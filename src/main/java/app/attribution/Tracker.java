/*
 * Contract for attribution trackers; fetchGoogleAdId uses the Kotlin suspend-function convention,
 * taking a Continuation.
 */
package app.attribution;

import kotlin.coroutines.Continuation;

public interface Tracker {

    void create();

    String getAdid();

    Object fetchGoogleAdId(Continuation<? super String> continuation);

}
