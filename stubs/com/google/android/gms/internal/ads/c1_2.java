package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** A future settable from outside: a() completes it with the given value, c() fails it with the given error. */
public class c1_2<T> extends CompletableFuture<T> {
    public boolean a(T value) {
        return complete(value);
    }

    public boolean c(Throwable error) {
        return completeExceptionally(error);
    }
}
