/*
 * Singleton function that casts its input to String and always returns null.
 */
package app.ads;

import app.ads.d7_2;

import java.util.List;
import java.util.concurrent.Future;

public final class ReturnNullFunction implements d7_2 {

    public static final d7_2 INSTANCE = new ReturnNullFunction();

    @Override
    public final Object apply(Object o) {
        // A non-null argument that is not a String makes this cast throw ClassCastException.
        String value = (String) o;
        List<Future<Void>> futures = AdsTaskRunner.futures;
        return null;
    }
}
