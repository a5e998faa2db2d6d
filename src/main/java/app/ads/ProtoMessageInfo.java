/*
 * Walks an encoded schema description of a message class. The constructor reads the header counts
 * from a VarIntReader over the string and positions objectIndex past the leading entries of the
 * objects array. After that, each parseField call consumes one field entry. It updates the tag
 * range and counters, resolves a reflected Field where the entry names one, and pulls side objects
 * from the objects array in order. fieldValue, extraValue and secondaryValue describe only the
 * most recent entry. Callers keep calling parseField until it returns false at the end of the
 * input.
 */
package app.ads;

import com.google.android.gms.internal.ads.j7_2;
import com.google.android.gms.internal.ads.x6_2;

import java.lang.reflect.Field;
import java.util.Arrays;

public final class ProtoMessageInfo {
    public Field reflectedField;
    public Object fieldValue;
    public Object extraValue;
    public Object secondaryValue;
    public int tagCount;
    public int currentTag;
    public int currentFlags;
    public int currentType;
    public int anchorOffset;
    public int cardinalityOffset;
    public int minTag = Integer.MAX_VALUE;
    public int maxTag = Integer.MIN_VALUE;
    public int mapCount = 0;
    public int listCount = 0;
    public int runLength = 0;
    public int seenFields = 0;
    public Class<?> messageClass;
    public final VarIntReader reader;
    public final Object[] objects;
    public final int flags;
    public final int fieldCount;
    public final int oneofCount;
    public final int hasBitsCount;
    public final int enumCount;
    public final int hasBitsOffset;
    public final int fieldNumberCount;
    public final int intCount;
    public final int extensionCount;
    public final int[] tags;
    public int objectIndex;

    public final boolean parseField() {
        // Parse field tag and flags
        if (reader.position >= reader.input.length()) return false;
        // Each entry starts with the tag and a flags word whose low byte is the type id; for
        // example, flags 0x412 gives type 0x12 with bit 0x400 set.
        currentTag = reader.next();
        currentFlags = reader.next();
        currentType = currentFlags & 0xFF;
        if (currentTag < minTag) minTag = currentTag;
        if (currentTag > maxTag) maxTag = currentTag;
        // mapCount counts MAP entries, and listCount counts entries whose type id lies between
        // DOUBLE_LIST and GROUP_LIST.
        if (currentType == x6_2.MAP.id()) {
            mapCount++;
        } else if (currentType >= x6_2.DOUBLE_LIST.id() && currentType <= x6_2.GROUP_LIST.id()) {
            listCount++;
        }
        int totalFields = ++seenFields;
        // min is the lowest tag seen so far and max is the current tag, not the highest.
        int min = minTag, max = currentTag;
        Class<?> loadedClass = j7_2.a;
        boolean isDense;
        // Tags below 40 always count as dense. Otherwise the entry is dense if the span plus 9 is
        // at most (n+3)*3 + 2n+3. With n=10 and min 1, max 50 gives 59 ≤ 62, which is dense, while
        // max 60 gives 69 > 62, which is not.
        if (max >= 40) {
            long total = totalFields;
            isDense = !((long) max - min + 1L + 9L > (total + 3L) * 3L + (2L * total + 3L));
        } else {
            isDense = true;
        }
        // runLength becomes the tag span in the dense case, and grows by one otherwise.
        runLength = isDense ? max + 1 - min : runLength + 1;
        // Entries with flag bit 0x400 append their tag to tags, which the constructor sized from
        // the header.
        if ((currentFlags & 0x400) != 0) {
            tags[tagCount++] = max;
        }

        // Cleared so that outputs from the previous entry do not carry over.
        fieldValue = null;
        extraValue = null;
        secondaryValue = null;
        Object value;
        // Type ids above MAP read one extra varint into anchorOffset instead of a field name. Of
        // these, only message and group oneofs, plus enum oneofs when flags bit 1 is set, consume
        // an object.
        if (currentType > x6_2.MAP.id()) {
            anchorOffset = reader.next();
            // Oneof members carry their type id plus 51
            if (currentType != x6_2.MESSAGE.id() + 51 && currentType != x6_2.GROUP.id() + 51) {
                if (currentType != x6_2.ENUM.id() + 51 || !isRequired()) {
                    return true;
                }
                extraValue = nextObject();
                return true;
            }
            // For a message or group oneof, the consumed object becomes fieldValue.
            value = nextObject();
        } else {
            // Other entries take the next object as the Java field name and resolve it on
            // messageClass.
            reflectedField = findField(messageClass, (String) nextObject());
            // When flags bit 1 is set and the type is at or below GROUP, one more varint follows
            // and is stored as cardinalityOffset.
            if (isSpecialField()) cardinalityOffset = reader.next();
            if (currentType == x6_2.MESSAGE.id() || currentType == x6_2.GROUP.id()) {
                // Singular message and group fields use the declared field type as fieldValue,
                // while their list forms take the next object.
                value = reflectedField.getType();
            } else if (currentType == x6_2.MESSAGE_LIST.id() || currentType == x6_2.GROUP_LIST.id()) {
                value = nextObject();
            } else if (currentType == x6_2.ENUM.id() || currentType == x6_2.ENUM_LIST.id()
                    || currentType == x6_2.ENUM_LIST_PACKED.id()) {
                // Enum entries consume an object into extraValue only when flags bit 1 is set;
                // otherwise nothing more is read.
                if (!isRequired()) {
                    return true;
                }
                extraValue = nextObject();
                return true;
            } else if (currentType == x6_2.MAP.id()) {
                // A map entry always consumes one object into secondaryValue, and consumes a
                // second into extraValue when flag 0x800 is set.
                secondaryValue = nextObject();
                if ((currentFlags & 0x800) != 0) {
                    extraValue = nextObject();
                }
                return true;
            } else {
                // Remaining scalar types read nothing further and leave fieldValue null.
                return true;
            }
        }
        fieldValue = value;
        return true;
    }

    public ProtoMessageInfo(Class<?> messageClass, String text, Object[] objects) {
        this.messageClass = messageClass;
        this.reader = new VarIntReader(text);
        this.objects = objects;
        // When the field count is 0, no further header varints are read, every count stays 0 and
        // tags is null.
        flags = reader.next();
        fieldCount = reader.next();
        int[] fieldNumbers;
        if (fieldCount == 0) {
            oneofCount = hasBitsCount = enumCount = hasBitsOffset = fieldNumberCount = intCount = extensionCount = 0;
            fieldNumbers = null;
        } else {
            oneofCount = reader.next();
            // This value is used only to offset objectIndex.
            int next = reader.next();
            hasBitsCount = reader.next();
            enumCount = reader.next();
            fieldNumberCount = reader.next();
            intCount = reader.next();
            hasBitsOffset = reader.next();
            extensionCount = reader.next();
            // This value sizes the tags array; 0 leaves tags null.
            int len = reader.next();
            if (len == 0) {
                fieldNumbers = null;
            } else {
                fieldNumbers = new int[len];
            }
            // Skips oneofCount*2 + next leading objects; for example, 2 oneofs and next 3 start
            // reading at index 7.
            objectIndex = (oneofCount << 1) + next;
        }
        tags = fieldNumbers;
    }

    public static Field findField(Class<?> messageClass, String name) {
        // Tries getDeclaredField first, then scans the declared fields by name. Only this class is
        // searched, not its superclasses.
        try {
            return messageClass.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            Field[] fields = messageClass.getDeclaredFields();
            for (Field field : fields) {
                if (name.equals(field.getName())) return field;
            }
            String className = messageClass.getName();
            String fieldsStr = Arrays.toString(fields);
            // The builder is presized to the fixed text plus the lengths of the parts. The thrown
            // message lists every declared field.
            String message = new StringBuilder(40 + String.valueOf(name).length() + className.length() + String.valueOf(fieldsStr).length())
                    .append("Field ").append(name).append(" for ").append(className)
                    .append(" not found. Known fields are ").append(fieldsStr).toString();
            throw new RuntimeException(message);
        }
    }

    public final Object nextObject() {
        // Returns the current object and advances. Calls must follow the layout of the array;
        // reading past its end throws ArrayIndexOutOfBoundsException.
        return objects[objectIndex++];
    }

    public final boolean isRequired() {
        // Tests bit 1 of the header flags, which controls whether enum entries and low-numbered
        // types read extra data.
        return (flags & 1) == 1;
    }

    public final boolean isSpecialField() {
        return isRequired() && currentType <= x6_2.GROUP.id();
    }
}
