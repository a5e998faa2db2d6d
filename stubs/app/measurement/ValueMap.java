package app.measurement;

import java.util.HashMap;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** A map value of the measurement rules engine: named values. */
public class ValueMap implements Value {
    public final HashMap<String, Value> values = new HashMap<>();

    public Value put(String name, Value value) {
        return values.put(name, value);
    }
}
