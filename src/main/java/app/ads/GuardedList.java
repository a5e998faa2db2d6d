package app.ads;

import java.util.AbstractList;

/** A list that can be made read-only: once mutable is false, every change throws. */
public abstract class GuardedList<E> extends AbstractList<E> implements CopyableList<E> {
    public boolean mutable = true;

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
