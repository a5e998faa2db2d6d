package app.ads;

/** A configuration built over an optional parent one. */
public class BaseConfig {
    public final Object parent;

    public BaseConfig(Object parent) {
        this.parent = parent;
    }
}
