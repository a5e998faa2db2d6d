/*
 * Single-method interface exposing an int type code to callers.
 */
package app.ads;

public interface VersionedItem {
  int getType();
}
