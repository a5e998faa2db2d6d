package androidx.lifecycle;

import base.Lazy;
import base.SafePublicationLazy;
import base.SynchronizedLazy;
import base.UnsafeLazy;
import checks.NullChecks;
import functions.Function0;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

public class p0_2 {
    /**
     * Maps each thread-safety mode to its Lazy implementation. The default branch only covers enum
     * constants that this switch does not list.
     */
    public static final <T> Lazy<T> a(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        Lazy lazy;
        NullChecks.checkParameterNotNull(mode, "mode");
        NullChecks.checkParameterNotNull(initializer, "initializer");
        switch (mode) {
            case SYNCHRONIZED:
                lazy = new SynchronizedLazy(initializer, null, 2);
                return lazy;
            case PUBLICATION:
                lazy = new SafePublicationLazy(initializer);
                return lazy;
            case NONE:
                lazy = new UnsafeLazy(initializer);
                return lazy;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Always synchronized, the same as passing SYNCHRONIZED to a.
     */
    public static final <T> Lazy<T> b(Function0<? extends T> initializer) {
        NullChecks.checkParameterNotNull(initializer, "initializer");
        return new SynchronizedLazy(initializer, null, 2);
    }
}
