/*
 * Empty final class with no fields or methods.
 */
package app.ads;

@Keep2
public final class ReservedHolder {
}
