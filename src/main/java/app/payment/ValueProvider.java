/*
 * Supplies one untyped value on demand, as handed to observeResult.
 */
package app.payment;

public interface ValueProvider {
    Object get();
}
