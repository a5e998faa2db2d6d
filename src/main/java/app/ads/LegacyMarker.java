/*
 * Declares an empty, deprecated interface with no methods to implement.
 */
package app.ads;

@Deprecated
public interface LegacyMarker {
}
