/*
 * Flattens a list of key/value pairs into one byte array per key and per value, alternating key
 * then value. Values whose key matches ByteSupport.marker are passed through BaseEncoding.a.a. A
 * marked value that contains a comma is split, and each part becomes its own entry under the same
 * key, which lengthens the output. Otherwise the array is rewritten in place.
 */
package app.codec;

import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import text.CharsetHolder;
import bytes.ByteSupport;
import kv.Pair;

public class ByteEncoder {
    private static final Logger LOGGER = Logger.getLogger(ByteEncoder.class.getName());

    /**
     * Even slots hold keys and odd slots hold values. Unless some marked value contains a comma,
     * the length is twice the list size. Commas in unmarked values are never split.
     */
    public static byte[][] encodeAll(List<Pair> list) {
        int count = list.size() * 2;
        byte[][] entries = new byte[count][];
        int index = 0;

        // Flatten the pairs into alternating key / value entries
        for (Pair pair : list) {
            entries[index++] = pair.key.toBytes();
            entries[index++] = pair.value.toBytes();
        }

        Logger logger = ByteSupport.logger;

        for (int i = 0; i < count; i += 2) {
            byte[] key = entries[i];
            byte[] value = entries[i + 1];
            // Only values of marked keys are encoded and need decoding
            if (!ByteSupport.matches(key, ByteSupport.marker)) {
                continue;
            }

            for (int pos = 0; pos < value.length; ++pos) {
                // 44 is ','
                if (value[pos] == 44) {
                    // A comma-separated value: every part becomes its own entry with the same key
                    ArrayList result = new ArrayList(count + 10);

                    // Earlier marked values were already converted in place further down, so they
                    // are copied in their converted form.
                    for (int j = 0; j < i; ++j) {
                        result.add(entries[j]);
                    }

                    // This reuses i to finish the remaining pairs, and the method returns right
                    // after, so the outer loop never resumes.
                    for (; i < count; i += 2) {
                        byte[] currentKey = entries[i];
                        byte[] currentValue = entries[i + 1];

                        if (!ByteSupport.matches(currentKey, ByteSupport.marker)) {
                            result.add(currentKey);
                            result.add(currentValue);
                        } else {
                            int start = 0;
                            // The loop lets end reach one past the last byte so that the final
                            // part is emitted. For example, "ab,,c" yields "ab", "" and "c", each
                            // paired with the same key array.
                            for (int end = 0; end <= currentValue.length; ++end) {
                                if (end != currentValue.length && currentValue[end] != 44) {
                                    continue;
                                }

                                byte[] decoded = BaseEncoding.a.a(new String(currentValue, start, end - start, CharsetHolder.charset));
                                result.add(currentKey);
                                result.add(decoded);

                                // This skips the comma. After the last part, start passes the
                                // length and the split ends.
                                start = end + 1;
                            }
                        }
                    }

                    return (byte[][]) result.toArray(new byte[0][]);
                }
            }

            // With no comma, the whole value is converted and replaces the original in place.
            entries[i + 1] = BaseEncoding.a.a(new String(value, CharsetHolder.charset));
        }

        return entries;
    }

}
