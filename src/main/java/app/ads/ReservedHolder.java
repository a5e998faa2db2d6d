package app.ads;

/**
 * Empty class with no state or behaviour.
 */
@Keep
public final class ReservedHolder {
}
