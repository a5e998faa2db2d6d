/*
 * Flag holding a Long. parseValue casts the raw value to String and parses it as a base-10 long;
 * on failure it calls onParseFailure and returns null.
 */
package app.measurement;

public final class LongFlag extends Flag {
    public LongFlag(FlagFactory factory, String name, Long defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    public final Object parseValue(Object value) {
        try {
            return Long.parseLong(((String)value));
        }
        catch(NumberFormatException e) {
            this.onParseFailure();
            String rawValue = (String)value;
            return null;
        }
    }
}
