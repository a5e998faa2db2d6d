/*
 * Holds request settings and a bounded queue of QueuedRequest objects, and merges parameter maps
 * key by key using a StringCombiner strategy for each key.
 */
package app.ads;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep2
public final class RequestQueue {
    public ExecutorService executor;
    public LinkedHashMap<String, String> extras = new LinkedHashMap<>();
    public AtomicBoolean started;
    public File cacheDir;
    public String adUnitId = null;
    /**
     * The capacity is 100, and enqueue uses offer, so a full queue returns false instead of
     * blocking the caller.
     */
    public BlockingQueue<QueuedRequest> queue = new ArrayBlockingQueue(100);
    public Map<String, StringCombiner> escaperMap = new HashMap();
    public String packageName = null;
    public Context context = null;

    public RequestQueue(){}

    public final Map<String, String> mergeParams(Map<String, String> map, Map<String, String> overrides) {
        // The copy keeps the base map's order and leaves that map unchanged; a null base map
        // throws NullPointerException from the LinkedHashMap constructor.
        Map merged = new LinkedHashMap(map);
        if (overrides == null) {
            return merged;
        }
        for (Map.Entry<String, String> entry : overrides.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String existing = (String) merged.get(key);
            // Keys with no entry in escaperMap use DEFAULT_STRATEGY, and existing is null when the
            // base map lacks the key, so combiners receive null in that case.
            StringCombiner combiner = (StringCombiner) escaperMap.get(key);
            if (combiner == null) {
                combiner = StringCombiner.DEFAULT_STRATEGY;
            }
            merged.put(key, combiner.combine(existing, value));
        }
        return merged;
    }

    public final boolean enqueue(QueuedRequest queuedRequest) {
        return queue.offer(queuedRequest);
    }
}
