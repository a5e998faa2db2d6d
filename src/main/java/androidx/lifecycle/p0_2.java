/*
 * Builds Kotlin Lazy holders. One method picks the implementation from a thread-safety mode; the
 * other uses Kotlin's default lazy, which is synchronized.
 */
package androidx.lifecycle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UnsafeLazyImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

public class p0_2 {
    public static final <T> Lazy<T> a(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        Lazy lazy;
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        switch (mode) {
            case SYNCHRONIZED:
                lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
                return lazy;
            case PUBLICATION:
                lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
                return lazy;
            // NONE builds the holder directly with no locking, so it is meant for use from a
            // single thread.
            case NONE:
                lazy = new UnsafeLazyImpl(initializer);
                return lazy;
            // Reached only for an enum constant that the cases above do not list.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final <T> Lazy<T> b(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return LazyKt.lazy(initializer);
    }
}
