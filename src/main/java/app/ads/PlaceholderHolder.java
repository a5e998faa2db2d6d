/*
 * Empty final class annotated with Keep2, holding no state.
 */
package app.ads;

@Keep2
public final class PlaceholderHolder {
}
