package app.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Holds collections of {@link ConfigFlag} instances. */
@Keep2
public final class ConfigKeys {
    /** {@link ConfigFlag} instances of any type. */
    public final Collection<ConfigFlag<?>> allKeys = new ArrayList<>();

    /** {@link ConfigFlag} instances that hold {@link String} types. */
    public final Collection<ConfigFlag<String>> stringKeys = new ArrayList<>();

    public final Collection<ConfigFlag<String>> optionalKeys = new ArrayList<>();

    /** Gets a list of all non-null values of the flags in {@link #stringKeys}. */
    public final List<String> getStringValues() {
        List<String> result = new ArrayList<>();
        for (ConfigFlag<String> flag : stringKeys) {
            String value = AdConfig.getInstance().get(flag);
            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }
}
