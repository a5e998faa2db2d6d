/*
 * List that forwards reads and writes to a delegate list. Each mutator calls ensureMutable before
 * changing the delegate and increments modCount afterwards. EMPTY has mutable cleared in the
 * static block before any use.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class WrappedList<E> extends GuardedList<E> {
    // Shared instance that can no longer be modified.
    public static final WrappedList<Object> EMPTY;
    public final List<E> delegate;

    static {
        EMPTY = new WrappedList<>();
        EMPTY.mutable = false;
    }

    public WrappedList() {
        this(new ArrayList<>(10));
    }

    /**
     * The list is stored, not copied. Changes made through this wrapper show up in the caller's
     * list, and the other way round.
     */
    public WrappedList(List<E> list) {
        this.delegate = list;
    }

    @Override
    public final E get(int i) {
        return delegate.get(i);
    }

    @Override
    public final void add(int i, E e) {
        ensureMutable();
        delegate.add(i, e);
        this.modCount++;
    }

    @Override
    public final E remove(int i) {
        ensureMutable();
        E remove = delegate.remove(i);
        this.modCount++;
        return remove;
    }

    @Override
    public final E set(int i, E e) {
        ensureMutable();
        E obj = delegate.set(i, e);
        this.modCount++;
        return obj;
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final CopyableList copyWithCapacity(int i) {
        // The capacity must be at least the current size, or IllegalArgumentException is thrown.
        // With size 3, capacity 2 throws, while 5 gives a new wrapped ArrayList holding the same 3
        // elements.
        if (i >= size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(this.delegate);
            return new WrappedList(arrayList);
        }
        throw new IllegalArgumentException();
    }
}
