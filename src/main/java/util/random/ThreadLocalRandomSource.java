/*
 * Supplies AbstractRandom with one java.util.Random per thread, created on that thread's first
 * request, so threads never share an instance.
 */
package util.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends AbstractRandom {
    
    // Each thread gets its own Random instance
    public final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override public Random getRandom() {
        // The first get on a thread runs initialValue, so this is not null.
        Random random = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
