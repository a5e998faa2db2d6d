package api.response;

/**
 * Two setting kinds, each with a shared instance. Subclasses pass null for the kotlin.jvm.internal.DefaultConstructorMarker argument,
 * which the constructor ignores.
 */
public abstract class Setting {

    public Setting(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

    public static final class ToggleType extends Setting {
        public static final ToggleType instance = new ToggleType();

        public ToggleType() {
            super(null);
        }

        @Override
        public String toString() {
            return "Toggle";
        }
    }

    public static final class ValueType extends Setting {
        public static final ValueType instance = new ValueType();

        public ValueType() {
            super(null);
        }

        @Override
        public String toString() {
            return "Value";
        }
    }
}
