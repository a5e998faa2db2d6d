/*
 * Immutable pair of a data value and a change type whose equals, hashCode and toString all derive
 * from those two fields.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

import types.DataChangeType;

public final class DataChange<T> {
    public final T data;
    public final DataChangeType type;

    public DataChange(T data, DataChangeType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.data = data;
        this.type = type;
    }

    /**
     * Default instance: null data with type UNKNOWN.
     */
    public DataChange() {
        this(null, DataChangeType.UNKNOWN);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof DataChange<?>)) return false;

        DataChange<?> temp = ((DataChange<?>) other);
        // areEqual treats two null data values as equal; type is then compared by reference.
        if (!Intrinsics.areEqual(data, temp.data)) return false;

        return type == temp.type;
    }

    @Override
    public int hashCode() {
        T var = data;

        // Null data contributes 0, so the hash is then just type.hashCode(); otherwise it is
        // data's hash times 31 plus type's hash.
        int result = ((var == null) ? 0 : var.hashCode()) * 31;

        return result + type.hashCode();
    }

    @Override
    public String toString() {
        return "DataChangeDTO(data=" + this.data + ", type=" + this.type + ")";
    }
}
