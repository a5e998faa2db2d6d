package app.ads;

import java.util.HashMap;

/**
 * Holds a pair of long values and converts them to and from the map form used by
 * {@link ParamsBase}.
 */
public final class IdPairCache extends ParamsBase<Integer, Long> {

    /**
     * -1 means not loaded. Both values stay -1 when parse returns null.
     */
    public long firstValue = -1L;
    public long secondValue = -1L;

    public IdPairCache(String s) {
        load(s);
    }

    public final void load(String s) {
        HashMap<Integer, Long> hashMap = ParamsBase.parse(s);
        if (hashMap != null) {
            // Keys 0 and 1 are read. A map without either key makes the unboxing throw
            // NullPointerException.
            firstValue = hashMap.get(0);
            secondValue = hashMap.get(1);
        }
    }

    @Override
    public final HashMap<Integer, Long> toMap() {
        HashMap<Integer, Long> hashMap = new HashMap<Integer, Long>();
        // Uses the same keys 0 and 1 that load reads back.
        hashMap.put(0, firstValue);
        hashMap.put(1, secondValue);
        return hashMap;
    }
}
