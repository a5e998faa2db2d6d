/*
 * Declares an empty abstract class marked @Keep2 that has no fields or methods.
 */
package app.ads;

@Keep2
public abstract class AdBase {
}
