/*
 * Empty marker interface with no methods; types tag themselves by implementing it.
 */
package app.ads;

public interface AdMarker {}
