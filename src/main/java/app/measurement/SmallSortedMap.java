/*
 * Sorted map split in two parts. Up to maxSize entries sit in an ascending list searched by binary
 * search, and further entries go to a TreeMap created on first use. Every list key stays below
 * every overflow key: put moves the list's largest entry into the overflow map when the list is
 * full, and removeArrayEntry appends the overflow map's smallest entry to the list. freeze wraps
 * the overflow maps read-only, after which put, remove and clear throw
 * UnsupportedOperationException.
 */
package app.measurement;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * Ascending by key. Starts as the shared empty list and becomes an ArrayList sized maxSize on
     * the first insert.
     */
    public List<SmallSortedEntry> entries;
    public boolean immutable;
    public final int maxSize;
    /**
     * Keys here are all larger than the last list key. Stays an empty map until getOverflowMap
     * installs a TreeMap.
     */
    public Map<K, V> overflowEntries;
    public volatile EntrySetView entrySetView;
    /**
     * Descending view of the same TreeMap once one exists, so it changes along with
     * overflowEntries.
     */
    public Map<K, V> descendingOverflow;
    public static final int UNDEFINED_INDEX;

    static {
        UNDEFINED_INDEX = 0;
    }

    public SmallSortedMap(int maxSize) {
        super();
        this.maxSize = maxSize;
        this.entries = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.descendingOverflow = Collections.emptyMap();
    }

    /**
     * A second call returns at once.
     */
    public void freeze() {
        if(this.immutable) {
            return;
        }

        Map unmodifiableMap = this.overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowEntries);
        this.overflowEntries = unmodifiableMap;
        unmodifiableMap = this.descendingOverflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.descendingOverflow);
        this.descendingOverflow = unmodifiableMap;
        this.immutable = true;
    }

    public final int getEntryCount() {
        return this.entries.size();
    }

    @Override
    public final V put(K key, V value) {
        this.checkMutable();
        int index = this.findIndex(key);
        // A key already in the list is updated in place and its old value returned; size and order
        // stay the same.
        if(index >= 0) {
            SmallSortedEntry entry = this.entries.get(index);
            entry.map.checkMutable();
            Object previous = entry.value;
            entry.value = value;
            return (V) previous;
        }

        this.checkMutable();
        // Swaps the shared empty list, which cannot take inserts, for a real list on the first
        // insert.
        if(this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
            this.entries = new ArrayList<>(this.maxSize);
        }

        // Example with maxSize 3 and keys 10, 20, 30: put 25 gets -3 from findIndex, so index is
        // 2. The list is full, so 30 moves to the overflow map and 25 goes in at 2. Put 40 gets
        // -4, so index is 3 and it goes straight to the overflow map.
        index = -(index + 1);
        // A key already in the overflow map also lands here. put and removeArrayEntry keep the
        // list full whenever the overflow map has entries, so findIndex returns -(maxSize + 1) and
        // TreeMap.put replaces the value.
        if(index >= this.maxSize) {
            return this.getOverflowMap().put(key, value);
        }

        int size = this.entries.size();
        int capacity = this.maxSize;
        if(size == capacity) {
            // The array part is full: move its last entry to the overflow map.
            SmallSortedEntry evicted = this.entries.remove(capacity - 1);
            ((SortedMap) this.getOverflowMap()).put(evicted.key, evicted.value);
        }

        this.entries.add(index, new SmallSortedEntry(this, key, value));
        return null;
    }

    @Override
    public final void clear() {
        this.checkMutable();
        if(!this.entries.isEmpty()) {
            this.entries.clear();
        }

        if(!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        boolean found;
        // A key that is not Comparable fails at this cast with ClassCastException. The list is
        // searched before the overflow map.
        Comparable comparableKey = (Comparable)key;
        if(this.findIndex((K) comparableKey) >= 0) {
            found = true;
        }
        else if(this.overflowEntries.containsKey(comparableKey)) {
            found = true;
        }
        else {
            found = false;
        }

        return found;
    }

    /**
     * Covers the list part only, from 0 to getEntryCount() - 1.
     */
    public final Map.Entry<K, V> getEntry(int index) {
        return this.entries.get(index);
    }

    @Override // java.util.AbstractMap
    public final Set<Map.Entry<K, V>> entrySet() {
        if(this.entrySetView == null) {
            this.entrySetView = new EntrySetView(this);
        }

        return (Set) this.entrySetView;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof SmallSortedMap)) {
            return super.equals(other);
        }

        SmallSortedMap otherMap = (SmallSortedMap)other;
        int size = this.size();
        if(size != otherMap.size()) {
            return false;
        }

        // Equal list lengths allow a pairwise, in-order comparison of entries, with the overflow
        // maps compared afterward. Unequal lengths fall back to comparing entry sets.
        int entryCount = this.getEntryCount();
        if(entryCount == otherMap.getEntryCount()) {
            int i;
            for(i = 0; true; ++i) {
                if(i >= entryCount) {
                    // entryCount below size means this map has overflow entries.
                    if(entryCount != size) {
                        return this.overflowEntries.equals(otherMap.overflowEntries);
                    }

                    return true;
                }

                if(!this.getEntry(i).equals(otherMap.getEntry(i))) {
                    return false;
                }
            }
        }

        return this.entrySet().equals(otherMap.entrySet());
    }

    /**
     * Removing from the list opens a slot that the smallest overflow key fills. Appending keeps
     * the list sorted because every overflow key exceeds every list key.
     */
    public final V removeArrayEntry(int index) {
        this.checkMutable();
        Object removedValue = this.entries.remove(index).value;
        if(!this.overflowEntries.isEmpty()) {
            // Refill the array part with the smallest overflow entry.
            Iterator<Map.Entry<K, V>> iterator = this.getOverflowMap().entrySet().iterator();
            Map.Entry<K, V> first = iterator.next();
            SmallSortedEntry moved = new SmallSortedEntry(this, first.getKey(), first.getValue());
            this.entries.add(moved);
            iterator.remove();
        }

        return (V) removedValue;
    }

    @Override
    public final V get(Object key) {
        Comparable comparableKey = (Comparable)key;
        int index = this.findIndex((K) comparableKey);
        if(index >= 0) {
            return (V) this.entries.get(index).value;
        }

        return this.overflowEntries.get(comparableKey);
    }

    /**
     * Calls checkMutable, so even a read through this method throws after freeze. get and
     * containsKey read overflowEntries directly.
     */
    public final SortedMap<K, V> getOverflowMap() {
        this.checkMutable();
        if(this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            TreeMap<K, V> treeMap = new TreeMap<>();
            this.overflowEntries = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }

        return (SortedMap<K, V>) this.overflowEntries;
    }

    @Override  // java.util.AbstractMap
    public final int hashCode() {
        int i;
        // A Java Map's hash is the sum of its entry hashes. Adding the overflow map's hash to the
        // list sum therefore totals over all entries.
        int entryCount = this.getEntryCount();
        int hash = 0;
        for(i = 0; i < entryCount; ++i) {
            hash += this.entries.get(i).hashCode();
        }

        if(this.overflowEntries.size() > 0) {
            hash += this.overflowEntries.hashCode();
        }

        return hash;
    }

    public final void checkMutable() {
        if(this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final V remove(Object key) {
        this.checkMutable();
        Comparable comparableKey = (Comparable)key;
        int index = this.findIndex((K) comparableKey);
        if(index >= 0) {
            return this.removeArrayEntry(index);
        }

        // With no overflow entries the key is absent, so null returns without touching the
        // overflow map.
        if(this.overflowEntries.isEmpty()) {
            return null;
        }

        return this.overflowEntries.remove(comparableKey);
    }

    @Override
    public final int size() {
        return this.entries.size() + this.overflowEntries.size();
    }

    // Binary search over the array part; returns the index of the key or -(insertion point + 1).
    public final int findIndex(K key) {
        // Checks the last key first, so a key above it needs one comparison and ascending inserts
        // stay cheap. Example: with keys 10, 20, 30, key 40 returns -(2 + 2) = -4.
        int high = this.entries.size() - 1;
        int low = 0;
        if(high >= 0) {
            int lastComparison = key.compareTo((K) this.entries.get(high).key);
            if(lastComparison > 0) {
                return -(high + 2);
            }

            if(lastComparison == 0) {
                return high;
            }
        }

        while(low <= high) {
            int middle = (low + high) / 2;
            int comparison = key.compareTo((K) this.entries.get(middle).key);
            if(comparison < 0) {
                high = middle - 1;
            }
            else if(comparison > 0) {
                low = middle + 1;
            }
            else {
                return middle;
            }
        }

        // low is the insertion point. Adding 1 before negating keeps insertion point 0 distinct
        // from a hit at index 0.
        return -(low + 1);
    }
}
