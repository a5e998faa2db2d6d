package app.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/**
 * The shaded protobuf-lite runtime's small sorted map: its first entries in a list, the rest in an
 * overflow map. Removing a list entry moves the overflow's first entry into the list.
 */
public class EntryArrayMap<K extends Comparable<K>, V> {
    /** How many entries the list holds before the overflow map takes them. */
    public static int maxArraySize = 16;
    public final List<Map.Entry<K, V>> entryList = new ArrayList<>();
    public final SortedMap<K, V> overflowEntries = new TreeMap<>();
    public boolean immutable;

    public void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public V removeArrayEntryAt(int index) {
        checkMutable();
        V removed = entryList.remove(index).getValue();
        if (!overflowEntries.isEmpty()) {
            Iterator<Map.Entry<K, V>> overflow = overflowEntries.entrySet().iterator();
            Map.Entry<K, V> first = overflow.next();
            entryList.add(new java.util.AbstractMap.SimpleEntry<>(first.getKey(), first.getValue()));
            overflow.remove();
        }
        return removed;
    }
}
