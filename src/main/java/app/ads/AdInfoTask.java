/*
 * A callable with two modes, chosen by which constructor built it and held in kind. Kind 1 reads a
 * config flag from an AdSource's store. Kind 0 fetches ad info for a Context, reusing cached info
 * only while it is unexpired and reuse is enabled. It then stores a new cache entry for that
 * Context in the BlockTransform's weak map.
 */
package app.ads;

import android.content.Context;

import task.AdServices;
import util.TimeSource;

import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class AdInfoTask implements Callable {
    /**
     * Set to 1 by the AdSource/ConfigFlag constructor and 0 by the BlockTransform/Context
     * constructor; call() branches on it.
     */
    public final int kind;

    public final Object argument;
    public final Object source;

    public AdInfoTask(AdSource source, ConfigFlag<?> argument) {
            kind = 1;

        this.source = source;
        this.argument = argument;
    }

    public AdInfoTask(BlockTransform source, Context argument) {
        kind = 0;

        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 1:
                return ((ConfigFlag) argument).readFrom(((AdSource) source).store);
            default:
        // The delegate is treated as a WeakHashMap keyed by Context, so an entry can disappear
        // once its Context is no longer strongly reachable.
        final CacheEntry entry = ((WeakHashMap<Context, CacheEntry>) (((BlockTransform) source).delegate)).get(((Context) argument));
        final AdResponse response;
        // The cached info is reused only while it has not expired and reuse is enabled.
        lookup: {
            if (entry != null) {
                // Example: with a duration of 60000 ms and createdAt 1000, the entry stays usable
                // up to and including time 61000.
                final long expiresAt = AdConfig.getInstance().getValue(AdConstants.INFO_CACHE_DURATION_MS) + entry.createdAt;
                Objects.requireNonNull((TimeSource) AdServices.getClock());
                if (expiresAt >= System.currentTimeMillis()
                        && AdConfig.getInstance().getValue(AdConstants.REUSE_CACHED_INFO)) {
                    response = new AdInfoFetcher(((Context) argument), entry.info).fetch();
                    break lookup;
                }
            }
            response = new AdInfoFetcher(((Context) argument)).fetch();
        }

        ((WeakHashMap<Context, CacheEntry>) (((BlockTransform) source).delegate))
            .put(((Context) argument), new CacheEntry(response));
        // The map now holds a new CacheEntry for this response, replacing any older one, whether
        // or not cached info was reused.
        return response;
        }
    }
}
