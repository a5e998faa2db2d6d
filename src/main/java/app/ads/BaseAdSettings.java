package app.ads;

/** The ad settings a component is built with; the default ones add nothing to it. */
public class BaseAdSettings {
}
