/*
 * Wraps one value, fixed at construction, in a c1_2 subclass.
 */
package app.ads;

import com.google.android.gms.internal.ads.c1_2;

@Keep2
public final class ImmediateFuture2<T> extends c1_2<T> {
    public final T value;

    public ImmediateFuture2(T obj) {
        this.value = obj;
    }
}
