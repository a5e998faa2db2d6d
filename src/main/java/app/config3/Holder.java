package app.config3;

/**
 * Wraps a value together with a handled flag.
 */
public class Holder<T> {

    public final T value;

    /**
     * The flag starts false and can be changed, while value stays fixed.
     */
    public boolean handled = false;

    public Holder(final T value) {
        this.value = value;
    }

}
