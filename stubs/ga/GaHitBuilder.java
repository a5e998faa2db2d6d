/* Stand-in for Google Analytics' hit builder (not served): the fields of one hit. */
package ga;

import java.util.HashMap;
import java.util.Map;

public class GaHitBuilder<T extends GaHitBuilder<T>> {
    private final Map<String, String> fields = new HashMap<>();

    @SuppressWarnings("unchecked")
    public T set(String name, String value) {
        fields.put(name, value);
        return (T) this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
