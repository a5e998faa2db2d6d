package app.ads;

import java.util.Map;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** An entry of the shaded protobuf-lite runtime's field set whose value is a lazily parsed message. */
public class ld_2<K> {
    public final Map.Entry<K, Object> entry;

    public ld_2(Map.Entry<K, Object> entry, Object unused) {
        this.entry = entry;
    }
}
