package app.ads;

import java.util.List;

/** A list that can give a copy of itself with room for more elements. */
public interface CopyableList<E> extends List<E> {
    CopyableList<E> copyWithCapacity(int capacity);
}
